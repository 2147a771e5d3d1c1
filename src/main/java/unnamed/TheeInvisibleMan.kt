package unnamed

import android.app.Application

/**
 * The application base that AppClass extends. The number given to the constructor is not used.
 */
open class TheeInvisibleMan(variant: Int) : Application()
