/*
 * Four int constants, in two pairs of consecutive values, for use as resource ids.
 */
package app.ids;

/**
 * Resource id constants.
 */
public final class ResourceIds {

	public static final int firstId = 2131230990;

	public static final int secondId = 2131230991;

	public static final int thirdId = 2131231080;

	public static final int fourthId = 2131231081;

}
