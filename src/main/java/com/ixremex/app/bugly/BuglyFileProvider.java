/*
 * Empty subclass; all file-sharing behaviour is inherited from the support library FileProvider.
 */
package com.ixremex.app.bugly;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
