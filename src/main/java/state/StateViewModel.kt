/*
 * A ViewModel subclass that declares no members.
 */
package state

import androidx.lifecycle.ViewModel

class StateViewModel : ViewModel()
