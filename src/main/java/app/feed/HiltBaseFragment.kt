/*
 * Links each subclass to a Hilt fragment component and gives it a shared UserDataViewModel.
 * Attaching wraps the host context once; getContext and the layout inflater then hand out that
 * wrapper, and the fragment is marked injected. The component manager is created lazily under a
 * lock. onCreate keeps the host as callbacks when it is a BaseActivity, and a tapped post opens
 * its details by id.
 */
package app.feed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.userdata.UserDataViewModel
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.util.openPostDetails
import com.android.app.data.models.Post
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

open class HiltBaseFragment : Fragment(), GeneratedComponentManager<Any> {
	private var componentContext: ContextWrapper? = null
	private var checkedContext = false
	/** Cached component reference  */
	@Volatile
	private var componentManager: FragmentComponentManager? = null

	/** The lock used to ensure thread safe getting of the component instance.  */
	private val componentLock = Any()

	/** Tracks if the injector for this fragment has been invoked. */
	private var injected = false

	var callbacks: BaseActivity? = null

	override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		val baseInflater = super.onGetLayoutInflater(savedInstanceState)
		// Views inflated by this fragment get the component context wrapper instead of the plain
		// host context.
		return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
	}

	private val viewModel =
		ViewModelLazy(
			UserDataViewModel::class,
			{ viewModelStore },
			{ defaultViewModelProviderFactory },
			{ defaultViewModelCreationExtras }
		)

	fun getViewModel() = viewModel.value

	/**
	 * Creates the context wrapper that is handed out by [getContext].
	 */
	internal fun initComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
			// checkedContext is set only here, from whether Hilt's getContext fix is disabled.
			// getContext reads it once the host context is gone.
			checkedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
		}
	}

	override fun generatedComponent(): Any {
		// This is double-checked creation. Because componentManager is volatile, the unlocked
		// check is a fast path, and the locked check stops two threads from each creating a
		// manager.
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = FragmentComponentManager(this)
				}
			}
		}
		return componentManager!!.generatedComponent()
	}

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

	override fun getContext(): Context? {
		// With no host context, null is returned unless checkedContext is true. In that case the
		// wrapper created earlier is still handed out.
		return if (super.getContext() == null && !checkedContext) {
			null
		} else {
			initComponentContext()
			componentContext
		}
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		val wrappedContext = componentContext
		// A fragment attached again to a different activity fails here, because its wrapper still
		// points to the first activity.
		Preconditions.checkState(
			wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) === activity,
			"onAttach called multiple times with different Context! Hilt Fragments "
					+ "should not be retained."
		)
		initComponentContext()
		inject()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		initComponentContext()
		inject()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val fragmentManagerParent = host
		if (fragmentManagerParent is BaseActivity) {
			callbacks = fragmentManagerParent
		}
	}

	/**
	 * Injects the Fragment if it hasn't already been injected.
	 */
	private fun inject() {
		if (!injected) {
			// The framework's context overload of onAttach can also call the activity overload, so
			// both run inject. This flag limits the work to once per instance.
			injected = true
			(generatedComponent() as HiltBaseFragmentInjector).javaClass
		}

	}

	/** A tapped post opens its details. */
	open fun handleItemClick(post: Post) {
		openPostDetails(post.id)
	}
}
