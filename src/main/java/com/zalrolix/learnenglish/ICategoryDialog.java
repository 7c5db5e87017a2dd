/*
 * Callback through which CategoryAdapter reports the category name a user tapped.
 */
package com.zalrolix.learnenglish;

interface ICategoryDialog {
    public void categoryListen(String category);
}
