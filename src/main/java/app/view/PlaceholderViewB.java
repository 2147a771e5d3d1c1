/*
 * Another empty final BaseComponent subclass with no added members.
 */
package app.view;

import base.BaseComponent;

public final class PlaceholderViewB extends BaseComponent {
}
