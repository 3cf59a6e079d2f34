/*
 * Two-value enumeration, black or white, with no fields or behaviour.
 */
package com.dalsazo.selfie.gallery.entities;

public enum ZColor {

	BLACK, WHITE
}
