/*
 * Presents the plan screen as a modal that slides up from the bottom. onCreate inflates the
 * layout, checks that each required view exists, wires the header's close button to finish, and
 * starts the navigation graph with an argument bundle built from the activity's own navigation
 * arguments. finish adds the matching slide-down animation, so the close button and the back press
 * both leave the screen the same way. The FirebaseAnalytics instance is created in onCreate and
 * exposed through the AnalyticsTracker property, so it stays null until onCreate runs.
 */
package jp.co.renbezo.karaokejoysound.ui.plan

import app.playback.AnalyticsTracker
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import app.lockstate.BaseStartupActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.ranking.RankingInfo as TitleHeaderBinding
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokeplus.R
import app.purchase.plan.PlanFragmentArgs
import app.purchase.plan.PlanModalActivityArgs
import java.io.Serializable

class PlanModalActivity :BaseStartupActivity(), AnalyticsTracker{

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // This runs right after super.onCreate so that the bottom-slide enter animation applies to
        // this activity opening.
        overridePendingTransition(R.anim.enter_slide_in_bottom, R.anim.exit_slide_in_bottom)
        val root = layoutInflater.inflate(R.layout.activity_plan_modal, null, false)
        // Id of the required view being looked up, reported if it is missing
        var missingId = R.id.plan_modal_nav_host
        // The required views are checked in turn, and missingId is advanced before each lookup, so
        // the exception below names the first view that was not found.
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.plan_modal_nav_host) != null) {
            missingId = R.id.view_title_header_close
            val headerView = ViewBindings.findChildViewById<View>(root, R.id.view_title_header_close)
            if (headerView != null) {
                val header = TitleHeaderBinding.bind(headerView)
                // The cast expects the layout root to be a ConstraintLayout; any other root type
                // throws ClassCastException.
                val layout = root as ConstraintLayout
                val title = resources.getString(R.string.plan_modal_title)
                header.title.text = title
                header.close.setOnClickListener{
                    finish()
                }
                setContentView(layout)

                //Analytics
                firebaseAnalytics = FirebaseAnalytics.getInstance(this)

                val args: PlanModalActivityArgs by navArgs()
                val arguments = Bundle()
                val planArgs =
                 PlanFragmentArgs(args.purchaseTransition, args.cpid)
                val bundle =
                 Bundle().apply {
                    // The "purchaseTransition" entry is stored as Parcelable or Serializable
                    // depending on which interface PurchaseTransition implements. If it implements
                    // neither, only "cpid" goes into the bundle.
                    if (Parcelable::class.java.isAssignableFrom(PurchaseTransition::class.java)) {
                     putParcelable("purchaseTransition", planArgs.purchaseTransition as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(PurchaseTransition::class.java)) {
                     putSerializable("purchaseTransition", planArgs.purchaseTransition as Serializable)
                    }
                    putString("cpid", planArgs.cpid)
                }
                arguments.putAll(bundle)
                //Scoring
                arguments.putBoolean("scoring",intent.getBooleanExtra("scoring",false))
                navController.setGraph(R.navigation.plan_modal_navigation, arguments)
                // Returning here skips the throw, so the throw is reached only when a required
                // view is missing.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override val navHostFragment: NavHostFragment get() =
     supportFragmentManager.findFragmentById(R.id.plan_modal_nav_host) as NavHostFragment

    override fun finish() {
        super.finish()
        // This is called after super.finish so that the slide-down exit pairs with the slide-up
        // entrance.
        overridePendingTransition(R.anim.pop_enter_slide_out_bottom, R.anim.pop_exit_slide_out_bottom)
    }

    override fun onBackPressed(){
        // The activity finishes only when no fragment has consumed the back press.
        if(!isBackHandledByFragment){
            finish()
        }
    }
    //region Logger
    override var firebaseAnalytics: FirebaseAnalytics? = null


    //endregion
}
