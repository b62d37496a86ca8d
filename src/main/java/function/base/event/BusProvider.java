package function.base.event;

import com.squareup.otto.Bus;

/**
 * The one event bus of the process (Otto, posts and subscribers on the main thread).
 */
public final class BusProvider {

    /**
     * A single Bus for the whole process; Otto's default Bus only accepts calls on the main
     * thread.
     */
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
