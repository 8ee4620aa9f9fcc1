package app.core.common.shared.support.util;

public final class ReferenceCleanerTask implements Runnable {
    public final com.bumptech.glide.load.engine.a engine;

    public ReferenceCleanerTask(com.bumptech.glide.load.engine.a engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        com.bumptech.glide.load.engine.a resources = this.engine;
        // getClass() throws NullPointerException here if no engine was supplied.
        resources.getClass();
        // Blocks on the reference queue and hands every dequeued reference back to the engine.
        while (true) {
            try {
                resources.b((com.bumptech.glide.load.engine.a.a_2) resources.c.remove());
            } catch (InterruptedException unused) {
                // Re-sets the interrupt status and ends the loop.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
