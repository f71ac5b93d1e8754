/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public SmartList() {
		super();
	}

	public SmartList(final int pCapacity) {
		super(pCapacity);
	}

	public T getLast() {
		return this.get(this.size() - 1);
	}
}
