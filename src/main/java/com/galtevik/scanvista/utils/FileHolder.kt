/*
 * Wraps one nullable File in a mutable property, empty until a caller sets it.
 */
package com.galtevik.scanvista.utils

import java.io.File

class FileHolder(var file: File? = null)
