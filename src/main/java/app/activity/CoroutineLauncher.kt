package app.activity

/** The rating dialog's listener: run when its action is taken. */
typealias CoroutineLauncher = () -> Unit
