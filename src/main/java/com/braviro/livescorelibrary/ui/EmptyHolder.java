/*
 * Declares a package-private class with no fields, methods or behaviour.
 */
package com.braviro.livescorelibrary.ui;

class EmptyHolder {
}
