/*
 * Empty marker interfaces for change callbacks and change listeners.
 */
package changes

interface ChangeCallback

interface OnChangeListener
