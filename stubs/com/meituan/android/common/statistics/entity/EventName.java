// Stand-in for the Lx statistics SDK's event kinds: MGE a behaviour event (click, view, slide), MPT a
// page view.
package com.meituan.android.common.statistics.entity;

public enum EventName {
    MGE,
    MPT
}
