/*
 * OfferItem subtype that adds no fields or behaviour of its own.
 */
package com.s8.ad;

import com.charging.model.OfferItem;

public final class ProductItem extends OfferItem {
}
