package app.measurement;

/**
 * It adds nothing beyond BaseComponent's constructor.
 */
public final class ConcreteComponent extends BaseComponent {
    // GMS: Purely concrete implementation of a base component.
    public ConcreteComponent(AppContext context) {
        super(context);
    }
}
