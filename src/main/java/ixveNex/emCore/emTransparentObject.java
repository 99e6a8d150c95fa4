package ixveNex.emCore;

/**
 * A component that can let its parent show through behind it.
 */
public interface emTransparentObject {
	boolean isTransparent();

	void setTransparent(boolean b);
}
