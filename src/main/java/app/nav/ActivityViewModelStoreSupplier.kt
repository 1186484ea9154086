/*
 * Supplies lazy producers of the activity's own view model factory and store, so view models
 * created through them share the activity's lifetime.
 */
package app.nav

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// Producers for view models scoped to the activity.
fun ComponentActivity.viewModelFactoryOnActivity(): Function0<ViewModelProvider.Factory> = { defaultViewModelProviderFactory }
fun ComponentActivity.viewModelStoreOnActivity(): Function0<ViewModelStore> = { viewModelStore }
