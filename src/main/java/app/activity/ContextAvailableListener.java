package app.activity;

/**
 * Variant 0 runs its setup once per activity, guarded by inited. Any other variant runs in full on
 * every call.
 */
public final class ContextAvailableListener implements f.a_2 {
    public final int variant;
    public final BaseActivity owner;

    public ContextAvailableListener(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.owner = baseActivity;
    }

    @Override
    public final void a(e.l source) {
        switch (this.variant) {
            case 0:
                BaseActivity baseActivity = this.owner;
                // Setting inited before the getClass call stops a repeated call from running it
                // again.
                if (!baseActivity.inited) {
                    baseActivity.inited = true;
                    ((ActivityInjector) baseActivity.c()).getClass();
                    break;
                }
                break;
            default:
                BaseActivity activity = this.owner;
                // Calls delegate.a(), then j with "androidx:appcompat", then delegate.c(), in that
                // order, on every call.
                j.l delegate = activity.p();
                delegate.a();
                ((q1.z_2) activity.v.b).j("androidx:appcompat");
                delegate.c();
                break;
        }
    }
}
