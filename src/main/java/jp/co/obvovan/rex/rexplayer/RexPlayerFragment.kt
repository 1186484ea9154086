/*
 * Hosts a RexPlayerView whose player is wired to an activity-scoped RexPlayerViewModel.
 * onCreateView registers the view model as a lifecycle observer and builds the player from the
 * view model's repository and subscriber. It also loads or unloads the view whenever resourceJson
 * changes. onPause and onResume forward to the view, and the remaining lifecycle callbacks only
 * log.
 */
package jp.co.obvovan.rex.rexplayer

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.obvovan.rex.player.RexPlayer
import jp.co.obvovan.rex.view.RexPlayerView
import org.json.JSONObject

class RexPlayerFragment : Fragment() {
    companion object {
        private fun debug(message: String) = Log.d("RexPlayerFragment", message)

        fun newInstance() = RexPlayerFragment()

        /**
         * Only logs surface events, prefixed with the given name so the two surfaces can be told
         * apart.
         */
        class SurfaceHolderCallbackDebug(val name: String) : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                debug("$name surfaceCreated($holder)")
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                debug("$name surfaceChanged($holder, $format, $width, $height)")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                debug("$name surfaceDestroyed($holder)")
            }
        }
    }

    private lateinit var playerView: RexPlayerView
    /**
     * The view model is resolved lazily against the activity, so it outlives this fragment's view
     * and is shared with anything else scoped to the same activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(RexPlayerViewModel::class)
    }

    override fun onAttach(context: Context) {
        debug("onAttach()")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        debug("onCreate()")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        debug("onCreateView() ${hashCode()}")
        lifecycle.addObserver(viewModel)
        val playerBuilder = RexPlayer.Builder().apply {
            rootPath = "/api"
            repository = viewModel.rexRepository
            subscriber = viewModel.rexSubscriber
            componentFactoriesOf {
            }
        }
        val viewModelListener = object : RexPlayerViewModel.PlayerViewListener(viewModel) {}
        // The observer reads playerView only when a value is delivered, which happens after
        // onCreateView has assigned it. An empty string unloads the view; any other value must be
        // valid JSON, or JSONObject throws.
        viewModel.resourceJson.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                debug("load $it")
                playerView.load("resources", JSONObject(it), null)
            } else {
                debug("unload")
                playerView.unload()
            }
        }
        val v = RexPlayerView(requireActivity()).apply {
            backgroundSurfaceView.holder.addCallback(SurfaceHolderCallbackDebug("Rex Background"))
            glView.holder.addCallback(SurfaceHolderCallbackDebug("Rex GLView"))
        }
        playerView = v
        v.setup(playerBuilder, viewModelListener)
        return v
    }

    override fun onDestroy() {
        debug("onDestroy()")
        super.onDestroy()
    }

    override fun onDestroyView() {
        debug("onDestroyView()")
        super.onDestroyView()
    }

    override fun onDetach() {
        debug("onDetach()")
        super.onDetach()
    }

    override fun onPause() {
        debug("onPause()")
        playerView.onPause()
        super.onPause()
    }

    override fun onResume() {
        debug("onResume() ${activity?.intent}")
        // The view resumes after super.onResume, while onPause pauses the view before
        // super.onPause, so the two calls mirror each other.
        super.onResume()
        playerView.onResume()
    }
}
