/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.garvavio.mobile.score.image.loader;

class LoaderPlaceholder {
}
