/*
 * Declares an empty package-private class with no members.
 */
package com.braviro.livescorelibrary.ui;

class Placeholder {}
