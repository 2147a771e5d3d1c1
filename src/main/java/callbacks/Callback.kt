package callbacks

/** A dialog's callback: run when the dialog is closed or its action is taken. */
typealias Callback = () -> Unit
