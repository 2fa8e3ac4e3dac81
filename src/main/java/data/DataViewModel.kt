/*
 * A ViewModel that adds no state or behaviour of its own.
 */
package data

import androidx.lifecycle.ViewModel

class DataViewModel : ViewModel()
