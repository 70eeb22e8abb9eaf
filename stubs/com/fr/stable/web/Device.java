// Stand-in for the report server's API: the device a request comes from, and its kind (phone, tablet or PC).
package com.fr.stable.web;

public enum Device {
    iPhone("phone"), iPad("tablet"), android("phone"), androidPad("tablet"), PC("PC");

    public final String kind;

    Device(String kind) {
        this.kind = kind;
    }
}
