// Stand-in for Fast Android Networking's Priority (com.androidnetworking.common), written for this app's callers.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
