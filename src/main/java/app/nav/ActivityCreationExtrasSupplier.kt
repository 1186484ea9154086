package app.nav

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies a lazy producer of the activity's default view model creation extras.
 */
fun ComponentActivity.creationExtrasOnActivity(): Function0<CreationExtras> = { defaultViewModelCreationExtras }
