/*
 * Enumerates three states, granted, denied and not found; the enum is package-private, so only
 * this package can use it.
 */
package com.obsatix.app.manager;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
