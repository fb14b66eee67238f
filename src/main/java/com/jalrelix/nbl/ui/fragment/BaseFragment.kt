/*
 * Base for view-binding fragments: onCreateView asks the subclass to build the binding, stores it
 * in viewBinding and returns its root, and onDestroyView clears it, so the binding exists only
 * between those two callbacks. Each lifecycle callback logs its name through log. On every resume,
 * a fragment marked as root pushes its light-status-bar preference to the status bar view model.
 */
package com.jalrelix.nbl.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.extensions.getStatusBarViewModel
import org.koin.core.component.KoinComponent

abstract class BaseFragment<VIEW_BINDING : ViewBinding> : Fragment(), KoinComponent, BackPressObserver {

    protected open val isLightStatusBar: Boolean = false
    protected open val isRootFragment: Boolean = false

    protected open var viewBinding: VIEW_BINDING? = null

    override fun onBackPressed(): Boolean = false

    protected abstract fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VIEW_BINDING

    /**
     * Throws IllegalArgumentException when called before onCreateView or after onDestroyView,
     * since viewBinding is null outside that window.
     */
    protected fun requireViewBinding(): VIEW_BINDING {
        return requireNotNull(viewBinding)
    }

    /**
     * Nested fragments leave the status bar alone; only a fragment with isRootFragment set to true
     * forwards the value.
     */
    protected fun requestStatusBarColor(isLightStatusBar: Boolean) {
        if (isRootFragment) {
            getStatusBarViewModel().setIsLightStatusBar(isLightStatusBar)
        }
    }

    override fun onAttach(context: Context) {
        logFragment("onAttach")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logFragment("onCreate $savedInstanceState")
        super.onCreate(savedInstanceState)
    }

    /**
     * Subclasses that override this must call super, because this is where the binding is created
     * and stored; the returned view is the binding's root, not a view from Fragment's own
     * implementation.
     */
    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logFragment("onCreateView $savedInstanceState")
        val binding = createViewBinding(inflater = inflater, container = container)
        this.viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logFragment("onViewCreated $savedInstanceState")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so a root fragment that comes back to the foreground restores
        // its own status bar style.
        requestStatusBarColor(isLightStatusBar)
    }

    override fun onDestroyView() {
        logFragment("onDestroyView")
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to the destroyed view hierarchy;
        // any later requireViewBinding call fails.
        viewBinding = null
    }

    override fun onDestroy() {
        logFragment("onDestroy")
        super.onDestroy()
    }

    override fun onDetach() {
        logFragment("onDetach")
        super.onDetach()
    }

    private fun logFragment(message: String) {
        log("fragments = $message")
    }
}
