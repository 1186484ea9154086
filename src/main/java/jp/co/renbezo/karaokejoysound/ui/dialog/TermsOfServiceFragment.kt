/*
 * Inflates the terms-of-service startup screen and confirms that every required child view exists,
 * throwing with the missing view's resource name if one is absent. It builds a
 * FragmentTermsOfServiceBinding from the found views and wires the link, agree-checkbox row and start
 * button to click listeners. Pressing back closes the hosting activity.
 */
package jp.co.renbezo.karaokejoysound.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import jp.co.renbezo.karaokeplus.databinding.FragmentTermsOfServiceBinding

import playlist.TermsClickListener

import jp.co.renbezo.karaokeplus.R

import app.lockstate.StartupBaseFragment

class TermsOfServiceFragment : StartupBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_terms_of_service, container, false)
        // As in the lookup chain below, missingId keeps the ID that failed, so the exception
        // message names it.
        var missingId = R.id.terms_of_service_agree
        // Looks up every required child view; the first missing one ends the lookup and is reported below
        run {
            val termsOfServiceAgree = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.terms_of_service_check
            val termsOfServiceCheck = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.terms_of_service_check_agree
            val termsOfServiceCheckAgree =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.terms_of_service_description
            val termsOfServiceDescription =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.terms_of_service_link
            val termsOfServiceLink = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.terms_of_service_start
            val termsOfServiceStart = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.terms_of_service_title
            // The title is looked up only to confirm it exists and is not passed to the binding.
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run

            val build = view as ConstraintLayout
            val binding = FragmentTermsOfServiceBinding.bind(build)
            termsOfServiceLink.setOnClickListener(TermsClickListener(this, 0))

            // This listener receives the whole binding rather than the fragment, unlike the other
            // two listeners.
            termsOfServiceCheckAgree.setOnClickListener { toggleAgreement(it, binding) }

            termsOfServiceStart.setOnClickListener(TermsClickListener(this, 1))

            return build
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /** The agree row's click (also l_2 8): toggles the check and enables the start button. */
        fun toggleAgreement(view: View, obj: FragmentTermsOfServiceBinding) {
            // [checkbox] タップすると利用規約同意ありに フラグを切り替える
            view.isSelected = !view.isSelected
            // Same toggle as l_2 branch 5: the tapped view's new selected state becomes the toggle
            // view's enabled state.
            obj.termsOfServiceStart.isEnabled = view.isSelected
        }
    }

    /**
     * Finishes the activity and reports the back press as handled. It returns false only when the
     * fragment has no activity, in which case nothing was finished.
     */
    override fun isBackHandled(): Boolean {
        activity?.finish()
        return activity != null
    }

}
