/*
 * Stand-in for Baidu's map SDK, which no registry serves (see README): a marker image, which this
 * map never draws.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
