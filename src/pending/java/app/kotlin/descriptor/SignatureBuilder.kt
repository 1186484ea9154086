/*
 * A callback that writes one fixed signature into a SignatureScope, chosen by mode and built only
 * from the two given type names. Each branch calls parameter once per parameter in order, then
 * returns once. Modes 0 to 3 return firstName. Mode 4 and every other mode take a single firstName
 * parameter and return secondName.
 */
package app.kotlin.descriptor

// Declares one predefined signature per mode: parameter and return types with their qualifiers
class SignatureBuilder(
    private val mode: Int,
    private val firstName: String,
    private val secondName: String,
) : (SignatureScope) -> Unit {
    override fun invoke(scope: SignatureScope) {
        when (mode) {
            0 -> {
                scope.parameter(firstName, TypeQualifiers.isArrayType)
                scope.parameter(
                    secondName,
                    TypeQualifiers.isArrayType,
                    TypeQualifiers.isArrayType,
                    TypeQualifiers.isArrayConstructor,
                    TypeQualifiers.isArrayConstructor
                )
                scope.returns(firstName, TypeQualifiers.isArrayConstructor)
            }

            // Differs from mode 0 only in using isArrayType everywhere, including the return.
            1 -> {
                scope.parameter(firstName, TypeQualifiers.isArrayType)
                scope.parameter(secondName, TypeQualifiers.isArrayType, TypeQualifiers.isArrayType, TypeQualifiers.isArrayType)
                scope.returns(firstName, TypeQualifiers.isArrayType)
            }

            // Same as mode 0 except that the third qualifier on secondName is isPrimitiveType.
            2 -> {
                scope.parameter(firstName, TypeQualifiers.isArrayType)
                scope.parameter(
                    secondName,
                    TypeQualifiers.isArrayType,
                    TypeQualifiers.isArrayType,
                    TypeQualifiers.isPrimitiveType,
                    TypeQualifiers.isArrayConstructor
                )
                scope.returns(firstName, TypeQualifiers.isArrayConstructor)
            }

            3 -> {
                scope.parameter(firstName, TypeQualifiers.isArrayType)
                // firstName is passed twice, once with each qualifier, so this signature has three
                // parameters.
                scope.parameter(firstName, TypeQualifiers.isPrimitiveType)
                scope.parameter(
                    secondName,
                    TypeQualifiers.isArrayType,
                    TypeQualifiers.isPrimitiveType,
                    TypeQualifiers.isPrimitiveType,
                    TypeQualifiers.isArrayConstructor)
                scope.returns(firstName, TypeQualifiers.isArrayConstructor)
            }

            // Shares its return with the else branch and differs only in the qualifier on the
            // firstName parameter.
            4 -> {
                scope.parameter(firstName, TypeQualifiers.isPrimitiveType)
                scope.returns(secondName, TypeQualifiers.isArrayType, TypeQualifiers.isPrimitiveType)
            }

            else -> {
                // Every mode outside 0 to 4, including negative values, lands here.
                scope.parameter(firstName, TypeQualifiers.isArrayConstructor)
                scope.returns(secondName, TypeQualifiers.isArrayType, TypeQualifiers.isPrimitiveType)
            }
        }
    }
}
