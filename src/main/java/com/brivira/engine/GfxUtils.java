package com.brivira.engine;

/**
 * GfxUtil under the name ShopMenu uses.
 */
public final class GfxUtils extends GfxUtil {
}
