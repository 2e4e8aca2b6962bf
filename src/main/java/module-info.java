/**
 * Declares the Moody module, which needs java.desktop for its Swing and AWT classes.
 */
module Moody {
	requires java.base;
	requires java.desktop;
}
