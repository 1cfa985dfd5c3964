package com.sankuai.meituan.takeoutnew.model;

/** The device fingerprint that WmFingerprintGenerator hands back; requests send it as-is. */
public class FingerprintInfo {
    public String fingerprint;
}
