/*
 * Declares four overloads of one method name, taking an a_2, a d, a boolean, or no argument;
 * implementers must supply all four.
 */
package com.solraren.android.internal.features.sessionreplay.processing;

import com.solraren.android.internal.features.sessionreplay.processing.events.a_2;
import com.solraren.android.internal.features.sessionreplay.startstop.d;

public interface e {
	void a(a_2 event);
	void a(d startStop);
	void a(boolean enabled);
	void a();
}
