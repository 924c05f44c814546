/*
 * Supplies DialogHelper objects through a single shared factory instance, and each get call
 * constructs a new DialogHelper with no arguments.
 */
package com.melvonix.android.iqtrivia.utils;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class DialogHelper_Factory implements Factory<DialogHelper> {
	private static final DialogHelper_Factory INSTANCE = new DialogHelper_Factory();

	@Override
	public DialogHelper get() {
		return new DialogHelper();
	}

	public static Factory<DialogHelper> create() {
		return INSTANCE;
	}

}
