// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this app's callers.
package me.yokeyword.fragmentation;

/**
 * Global settings. install() only keeps them; nothing else reads them here.
 */
public class Fragmentation {
    public static final int BUBBLE = 2;

    static Fragmentation INSTANCE;

    final int mode;
    final boolean debug;

    Fragmentation(FragmentationBuilder builder) {
        mode = builder.mode;
        debug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int mode;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            INSTANCE = new Fragmentation(this);
            return INSTANCE;
        }
    }
}
