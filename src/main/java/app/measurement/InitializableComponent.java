package app.measurement;

public abstract class InitializableComponent extends BaseComponent {
    // GMS: This class enforces the onInitialize() method behavior.
    public boolean initialized;
    // GMS: True if this component was initialized.

    public InitializableComponent(AppContext context) {
        super(context);
        // constructedCount grows for every subclass instance, whether or not it is ever
        // initialized.
        this.context.constructedCount++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
    // GMS: Ensures the component was initialized.

    public abstract void onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            // If onInitialize() throws, initialized stays false and initializedCount is unchanged,
            // so initialize() can be called again.
            this.onInitialize();
            this.context.initializedCount++;
            this.initialized = true;
        }
    }
    // GMS: Performs the component initialization.
}
