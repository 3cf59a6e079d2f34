/*
 * Callback that receives the integer position of a clicked item.
 */
package com.dalsazo.selfie.gallery.adapters.listeners;

public interface GridClickListener {
	void onClick(int position);
}
