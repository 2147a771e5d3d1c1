/*
 * Implements many unrelated callback interfaces in one class; the untyped delegate and the integer
 * kind decide what each call does. Most methods cast the delegate to the one type they need and
 * work on it, so an instance only serves the callbacks whose expected type matches its delegate;
 * any other call throws from the cast. Only collect, build(multiFactory) and toString branch on
 * kind; the other methods depend on the delegate's runtime type alone. The secondary constructors
 * fix kind and build or store the matching delegate, and forCode turns a one-character code into a
 * consent state kept with kind 29.
 */
package app.compat

import actions.NodeAction

import com.google.firebase.analytics.connector.AnalyticsConnector

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver

import binary.AnnotationArgumentVisitor
import binary.AnnotationArrayArgumentVisitor

import collectors.WrappingCollector

import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.k0
import com.google.android.gms.internal.measurement.n0_2
import com.onesignal.T1
import com.onesignal.r1_2

import consent.ConsentState
import consent.ConsentStates

import constants.ClassLiteralValue

import contexts.ContextHandle

import crash.CrashController
import crash.CrashTask

import crashanalytics.AnalyticsEventLogger

import crashsettings.AppSettings

import descriptors.SourceElement

import dispatch.Dispatcher

import encoding.Encoder
import com.bumptech.glide.load.Options

import com.bumptech.glide.load.engine.Engine
import engine.EngineJob

import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener

import com.bumptech.glide.load.engine.executor.GlideExecutor

import com.bumptech.glide.util.pool.FactoryPools

import flow.Flow
import flow.FlowCollector
import flow.HotFlow

import flowinternal.SafeCollector

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

import javapackage.JavaPackageFragment

import jobs.EngineJobParts

import kotlin.coroutines.coroutineContext

import com.onesignal.language.LanguageProvider

import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuBuilderCallback
import menu.MenuItemImpl

import menuhost.MenuProviderEntry

import model.AssetFetcherFactory
import model.ForwardingLoader
import model.LoaderSource
import model.LocalSourceLoader
import model.ModelLoader
import model.ModelLoaderFactory
import model.MultiModelLoaderFactory
import model.UriFetcherFactory
import model.UriLoader

import names.ClassId
import names.Name

import nodes.AttachedNode
import nodes.Node
import nodes.NodeOwner

import androidx.core.util.Pools.Pool

import profiles.DiagnosticsCallback

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

import recycler.BoundsCallback
import recycler.ItemLayoutParams
import recycler.LayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import recycler.RecyclerAdapter

import shared.MultiHandler

import stream.StreamLoader

import tasks.SuccessContinuation
import tasks.Task

import visitors.ArrayCollector

import widget.MenuItemClickListener
import widget.MenuItemHoverListener

/**
 * Shared callback implementation; [kind] selects the behaviour and [delegate] holds the wrapped object.
 */
class CompositeCallbacks : Flow, LanguageProvider, MenuItemHoverListener, MenuBuilderCallback, MenuItemClickListener,
    DiagnosticsCallback, FactoryPools.Factory<Any>, ModelLoaderFactory, AssetFetcherFactory, Encoder, UriFetcherFactory,
    SourceElement, ListUpdateCallback, BoundsCallback, AnalyticsEventLogger, AnnotationArgumentVisitor,
    SuccessContinuation {

    /**
     * Mutable and untyped. Its runtime type must match whatever the called method casts it to, or
     * that method throws.
     */
    var delegate: Any?
    val kind: Int

    /**
     * Nothing checks that delegate fits kind; a mismatch shows up only when a method casts it.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 21 is what makes toString list the fragment's binary class keys.
     */
    constructor(packageFragment: JavaPackageFragment) {
        this.kind = 21;
        this.delegate = packageFragment
    }

    constructor(context : Context) {
        kind = 12
        this.delegate = ContextHandle(context, 2);
    }

    /**
     * Only 16 and 24 get a delegate built here; any other value leaves it null, so a later cast to
     * a non-null type throws. For example, CompositeCallbacks(16) holds LoaderSource(7), and
     * build(multiFactory) then returns a ForwardingLoader around it.
     */
    constructor(i: Int){
        kind = i
        this.delegate = when (kind) {
            16 -> LoaderSource(7)
            24 -> MultiHandler(24)
            else -> null
        }
    }


    /**
     * Kind 2 makes collect run this block as the receiver of a SafeCollector.
     */
    constructor(block: suspend FlowCollector.() -> Unit) {
        kind = 2
        this.delegate = block
    }

    /**
     * then() later reads the controller of this task.
     */
    constructor(task: CrashTask, label: String) {
        kind = 28
        this.delegate = task
    }

    companion object {
        @JvmStatic
        fun forCode(s: String?): CompositeCallbacks {
            // TextUtils.isEmpty is true for null, so s!! is reached only with a non-empty string.
            // Only a length of exactly one is decoded; for example "ab", "" and null all give
            // UNINITIALIZED.
            val state: ConsentState = if (!TextUtils.isEmpty(s) && s!!.length == 1) ConsentStates.fromChar(s[0]) else ConsentState.UNINITIALIZED
            return CompositeCallbacks(29, state)
        }
    }




    /**
     * The annotation argument callbacks do nothing; only visitArray hands back a visitor.
     */
    override fun visitEnd() { }

    override fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name) { }

    override fun visitClassLiteral(name: Name, value: ClassLiteralValue) { }

    override fun visit(name: Name, value: Any?) { }

    override fun visitArray(name: Name): AnnotationArrayArgumentVisitor? {
        // Only an argument named "b" is collected, through an ArrayCollector bound to this
        // instance; for any other name the null return means its elements are not visited.
        return if ("b" == name.asString()) {
            ArrayCollector(this, 2)
        } else null
    }

    override fun getLanguage(): String {
        delegate as com.onesignal.l
        val context = r1_2.a
        return r1_2.e(context, "PREFS_OS_LANGUAGE", "en")
    }

    /**
     * Copies the whole InputStream into file and returns true only when the copy finishes and the
     * output closes without an IOException. An IOException is logged at debug level (3) when
     * loggable and yields false; other exceptions still run the finally block and then propagate.
     * The input stream itself is not closed here.
     */
    override fun encode(obj: Any?, file: File, options: Options): Boolean {
        val stream = obj as InputStream
        val arrayPool = delegate as ArrayPool
        // Borrowed from the delegate's ArrayPool, which hands out an array of at least 65536
        // bytes.
        val bArr: ByteArray = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var z = false
        var fileOutputStream: OutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                // read returns -1 only at end of stream. For example, a 100000-byte stream may
                // come as 65536, then 34464, then -1, and each chunk is written with its exact
                // count.
                val read = stream.read(bArr)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(bArr, 0, read)
            }
            fileOutputStream.close()
            z = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Runs on every path, so an output opened before a failure still gets closed; a second
            // close after success is harmless and its IOException is ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (unused: IOException) {
                }
            }
            // Returning the buffer here keeps it from leaking out of the pool whether the copy
            // succeeded or not.
            arrayPool.put(bArr)
        }
        return z
    }

    override fun create(): Any {
        // Every part is cast to its concrete type, so parts holding other implementations throw
        // here. Note that EngineJob takes the executors first and the two Engine listeners after
        // them.
        val parts = delegate as EngineJobParts
        val diskCacheExecutor = parts.diskCacheExecutor as GlideExecutor
        val jobListener = parts.jobListener as Engine
        val resourceListener = parts.resourceListener as Engine
        val sourceExecutor = parts.sourceExecutor as GlideExecutor
        val sourceUnlimitedExecutor = parts.sourceUnlimitedExecutor as GlideExecutor
        val animationExecutor = parts.animationExecutor as GlideExecutor
        val pool = parts.pool as Pool<Any>
        return EngineJob(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, jobListener, resourceListener, pool)
    }

    /**
     * Ignores both kind and delegate; any instance can build this fetcher.
     */
    override fun buildFetcher(assetManager: AssetManager, str: String): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, str)
    }

    override fun build(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(delegate as ContentResolver, uri)
    }

    fun dispatchNode(node: Node) {

        // The node is passed as the target only when it is an AttachedNode, otherwise null,
        // together with NodeAction(1, node).
        val handler = (delegate as NodeOwner).handler
        (handler.dispatcher as Dispatcher).dispatch(if (node is AttachedNode) node else null, NodeAction(1, node))
    }

    fun registerOnEventListener(b: OnEventListener) {
        val n0Var = delegate as n0_2

        val k0Var: k0
        // The scan and the add happen under one lock on the list, so two threads cannot both
        // register the same listener. Equality is tested against the first element of each stored
        // Pair; a match logs a warning and returns without changing anything.
        n0Var.e.also {
            synchronized(it) {
                val size = it.size
                for (i in 0 until size) {
                    if (b == (it[i] as Pair<*, *>).first) {
                        Log.w(n0Var.a, "OnEventListener already registered.")
                        return
                    }
                }

                // The k0 is created once and kept in the list beside b, so the same object is used
                // for both registration paths below.
                k0Var = k0(b)
                it.add(Pair(b, k0Var))
            }
        }
        // With h set, a direct registration is tried first; if it throws any of the listed
        // exceptions, the warning is logged and control falls through to the call after this
        // block. With h null, that call is made at once.
        if (n0Var.h != null) {
            try {
                n0Var.h.registerOnMeasurementEventListener(k0Var)
                return
            } catch (e: RemoteException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: BadParcelableException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e3: IllegalArgumentException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e4: IllegalStateException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e5: NetworkOnMainThreadException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e6: NullPointerException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e7: SecurityException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e8: UnsupportedOperationException) {
                Log.w(n0Var.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached only when the direct call was skipped or threw, because a successful direct
        // registration returns above.
        n0Var.b(a0_2(n0Var, k0Var, 4))
    }

    override fun onItemHoverEnter(menuBuilder: MenuBuilder, layoutInflaterFactory: MenuItemImpl) {
        val menuPopupHelper = delegate as CascadingMenuPopup
        val handler = menuPopupHelper.subMenuHoverHandler
        // A null token removes every pending callback and message, so any earlier delayed hover
        // task is dropped before a new one is scheduled.
        handler.removeCallbacksAndMessages(null)
        val list = menuPopupHelper.showingMenus
        val size = list.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            } else if (menuBuilder === (list[i] as CascadingMenuInfo).menu) {
                break
            } else {
                i++
            }
        }

        // A menu that is not showing schedules nothing.
        if (i == -1) return

        i++

        val nextInfo = if (i < list.size) { list[i] as CascadingMenuInfo } else null

        val hoverTask = T1(this, nextInfo, layoutInflaterFactory, menuBuilder, 1, false)
        val uptimeMillis = SystemClock.uptimeMillis()

        // Using menuBuilder as the token lets onItemHoverExit cancel exactly this task; it runs
        // 200 ms after the hover unless cancelled.
        handler.postAtTime(hoverTask, menuBuilder, uptimeMillis + 200)
    }

    override fun onResultReceived(i: Int, obj: Serializable?) {
        // Codes outside the list, such as 9, keep the empty name.
        var str = ""
        when (i) {
            1 -> str = "RESULT_INSTALL_SUCCESS"
            2 -> str = "RESULT_ALREADY_INSTALLED"
            3 -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> str = "RESULT_NOT_WRITABLE"
            5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> str = "RESULT_IO_EXCEPTION"
            8 -> str = "RESULT_PARSE_EXCEPTION"
            10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }

        when (i) {
            // Only codes 6, 7 and 8 are logged as errors, and for those obj must be a Throwable or
            // null or the cast throws; every other code is logged at debug level. The receiver's
            // resultCode is set for every code.
            6, 7, 8 -> Log.e("ProfileInstaller", str, obj as Throwable?)
            else -> Log.d("ProfileInstaller", str)
        }
        (delegate as ProfileInstallReceiver).resultCode = i
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override suspend fun collect(collector: FlowCollector) {
        when (kind) {
            // Kind 1 expects an array, kind 2 a suspend block, and any other kind a HotFlow whose
            // collector is wrapped with WrappingCollector(collector, 2).
            1 -> {
                // Emits every element of the wrapped array in order
                for (element in delegate as Array<*>) {
                    collector.emit(element)
                }
            }
            2 -> {
                // The SafeCollector is bound to the caller's coroutine context; the finally block
                // releases it even when the block throws or is cancelled.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    val block = delegate as suspend FlowCollector.() -> Unit
                    safeCollector.block()
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                (delegate as HotFlow).collect(WrappingCollector(collector, 2))
            }
        }
    }

    /**
     * The four list-update callbacks pass positions unchanged to the adapter's observable; for
     * example onInserted(3, 2) reports inserts at positions 3 and 4.
     */
    override fun onChanged(position: Int, count: Int, obj: Any?) {
        (delegate as RecyclerAdapter).observable.notifyItemRangeChanged(position, count, obj)
    }

    override fun onInserted(position: Int, count: Int) {
        (delegate as RecyclerAdapter).observable.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (delegate as RecyclerAdapter).observable.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        (delegate as RecyclerAdapter).observable.notifyItemRangeRemoved(position, count)
    }

    override fun toString(): String {
        return when (kind) {
            21 -> {
                val packageFragment = delegate as JavaPackageFragment
                "$packageFragment: " + packageFragment.binaryClasses.keys.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Kind 15 gives an asset loader, 16 a ForwardingLoader, 17 a Resources loader, 19 a UriLoader,
     * and anything else a StreamLoader that needs a MultiHandler delegate, such as the one the
     * kind 24 constructor builds.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader {

        return when (kind) {
            15 -> LocalSourceLoader(0, delegate as AssetManager, this)
            16 -> ForwardingLoader(1, delegate as LoaderSource)
            17 -> {
                // Kind 17 asks multiFactory for a Uri-to-InputStream loader and wraps it with the
                // Resources delegate.
                val d =
                    multiFactory.build(
                        Uri::class.java,
                        InputStream::class.java
                    )
                return LocalSourceLoader(delegate as Resources, d)
            }

            19 -> UriLoader(this)
            else -> StreamLoader(delegate as MultiHandler)
        }
    }

    override fun onItemHoverExit(menuBuilder: MenuBuilder, layoutInflaterFactory: MenuItemImpl) {

        val menuPopupHelper = delegate as CascadingMenuPopup
        var handler = menuPopupHelper.subMenuHoverHandler;
        // Removes only the callbacks posted with this menuBuilder as token, which leaves tasks
        // scheduled for other menus in place.
        handler.removeCallbacksAndMessages(menuBuilder);
    }

    override fun getParentEnd(): Int {

        val linearLayoutManager = delegate as LayoutManager
        // For example, a width of 1080 with right padding 16 gives 1064.
        return linearLayoutManager.width - linearLayoutManager.getPaddingRight();
    }

    override fun onMenuModeChange(menuBuilder: MenuBuilder) {

        val callback = (delegate as ActionMenuView).M
        // Does nothing when M is null.
        if (callback != null) callback.onMenuModeChange(menuBuilder)
    }

    override fun getChildStart(view: View): Int {

        val v = view.layoutParams as ItemLayoutParams;
        val linearLayoutManager = delegate as LayoutManager;

        // The start includes the left decoration inset and margin; for example left 40, inset 8
        // and margin 4 give 28.
        return view.left - (view.layoutParams as ItemLayoutParams).decorInsets.left - v.leftMargin
    }

    override fun onMenuItemSelected(menuBuilder: MenuBuilder, menuItem: MenuItem): Boolean {

        val listener = (delegate as ActionMenuView).R
        if (listener != null) {
            // The object in R must itself be a CompositeCallbacks wrapping a Toolbar, or these
            // casts throw.
            val toolbar = (listener as CompositeCallbacks).delegate as Toolbar;
            // The first entry whose handleItemSelected returns true ends the search with true. A
            // CopyOnWriteArrayList iterator walks a snapshot, so changes made during the loop
            // neither show up nor throw.
            val iterator = (toolbar.b0.u as CopyOnWriteArrayList<MenuProviderEntry>).iterator()
            while (iterator.hasNext() ) {
                    if(iterator.next().owner.handleItemSelected()) {
                        return true
                    }

            }
        }

        // Reached when R is null or no entry handles the item.
        return false
    }

    override fun getParentStart(): Int {

        return (delegate as LayoutManager).getPaddingLeft()
    }

    override fun then(task: Any?): Task {

        // With null settings the delegate is never read; a warning is logged and the result of
        // d_2.m(null) is returned.
        if (task as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return com.bumptech.glide.d_2.m(null);
        }
        val tasks = arrayOfNulls<Task>(2)
        val controller = (delegate as CrashTask).controller
        // Index 0 holds the analytics logging task and index 1 the sending task, which runs on the
        // background worker's executor. Both are passed on together to d_2.F.
        tasks[0] = CrashController.logAnalyticsAppExceptionEvents(controller)
        tasks[1] = controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor, null)
        return com.bumptech.glide.d_2.F(Arrays.asList(*tasks))
    }

    override fun logEvent(bundle: Bundle?) {

        (delegate as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    override fun getChildEnd(view: View): Int {

        val v = view.getLayoutParams() as ItemLayoutParams
        val linearLayoutManager = delegate as LayoutManager;
        // The end includes the right decoration inset and margin; for example right 200, inset 8
        // and margin 4 give 212.
        return view.getRight() + (view.layoutParams as ItemLayoutParams).decorInsets.right + v.rightMargin
    }

    override fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor? {

        // Nested annotation arguments are not visited.
        return null
    }

    override fun getChildAt(i: Int): View {

        return (delegate as LayoutManager).getChildAt(i)
    }

}
