/*
 * Marker types for image load and image error events, which PlayerViewModel handles.
 */
package events

interface ImageLoadEvent

interface ImageErrorEvent
