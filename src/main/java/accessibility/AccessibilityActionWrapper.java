/*
 * Wraps framework accessibility actions with an id, an optional argument class and an optional
 * command, and builds a fixed set of them once in a static initializer. Standard actions are made
 * from their integer constants. Actions the framework offers as ready objects are taken from
 * AccessibilityAction only when the running SDK level is high enough, and otherwise rebuilt from
 * their resource id. Each wrapper always holds a non-null action, because the main constructor
 * creates one when none is given. Equality, hashing and getId all go through that held action,
 * while toString goes through the stored id.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionWrapper {
    /**
     * Eight shared wrappers, each assigned once in the static block; scrollUpAction and
     * scrollDownAction hold the framework's own objects only on SDK 23 and above.
     */
    public static final AccessibilityActionWrapper clickAction;
    public static final AccessibilityActionWrapper collapseAction;
    public static final AccessibilityActionWrapper expandAction;
    public static final AccessibilityActionWrapper scrollBackwardAction;
    public static final AccessibilityActionWrapper scrollDownAction;
    public static final AccessibilityActionWrapper scrollForwardAction;
    public static final AccessibilityActionWrapper scrollUpAction;
    public static final AccessibilityActionWrapper dismissAction;
    /**
     * Never null after construction: it is either the object passed in or an AccessibilityAction
     * built from id with the given label. It is typed as Object, yet getId and toString cast it to
     * AccessibilityAction.
     */
    public final Object action;
    /**
     * Argument class for actions that take arguments, such as SetSelectionArguments for
     * ACTION_SET_SELECTION; null for actions without arguments.
     */
    public final Class actionClass;
    /**
     * The id exactly as passed to the constructor; toString looks names up by this value, while
     * getId asks the held action instead.
     */
    public final int id;
    /**
     * Command to run for the action; every instance built in the static block passes null here.
     */
    public final AccessibilityViewCommand command;

    // Framework-backed actions are only looked up on API levels that provide them
    static {
        // Legacy integer action constants; each goes through the one-argument constructor, which
        // builds an AccessibilityAction with that id and a null label.
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_FOCUS);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_SELECT);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_CLEAR_SELECTION);
        clickAction = new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_CLICK);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_LONG_CLICK);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        // Actions that take arguments also record the argument class that goes with them.
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT, AccessibilityViewCommand.MoveHtmlArguments.class);
        scrollForwardAction = new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        scrollBackwardAction = new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_COPY);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_PASTE);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_CUT);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_SET_SELECTION, AccessibilityViewCommand.SetSelectionArguments.class);
        expandAction = new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_EXPAND);
        collapseAction = new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_COLLAPSE);
        dismissAction = new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_DISMISS);
        new AccessibilityActionWrapper(AccessibilityNodeInfo.ACTION_SET_TEXT, AccessibilityViewCommand.SetTextArguments.class);
        // Read once. Each conditional below picks the framework's ready-made action when sdk is at
        // or above the level that added it, and otherwise passes null.
        int sdk = Build.VERSION.SDK_INT;
        // With sdk 22, for example, the action argument is null, so the constructor builds new
        // AccessibilityAction(android.R.id.accessibilityActionShowOnScreen, null) instead.
        new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityAction.ACTION_SHOW_ON_SCREEN : null,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityAction.ACTION_SCROLL_TO_POSITION : null,
                android.R.id.accessibilityActionScrollToPosition, null, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
        scrollUpAction = new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityAction.ACTION_SCROLL_UP : null,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityAction.ACTION_SCROLL_LEFT : null,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDownAction = new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityAction.ACTION_SCROLL_DOWN : null,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityAction.ACTION_SCROLL_RIGHT : null,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityAction.ACTION_CONTEXT_CLICK : null,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionWrapper(sdk >= 24 ? AccessibilityAction.ACTION_SET_PROGRESS : null,
                android.R.id.accessibilityActionSetProgress, null, null, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionWrapper(sdk >= 26 ? AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null, AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityActionWrapper(sdk >= 28 ? AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionWrapper(sdk >= 28 ? AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionWrapper(sdk >= 30 ? AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionWrapper(sdk >= 30 ? AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionWrapper(sdk >= 32 ? AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionWrapper(sdk >= 32 ? AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionWrapper(sdk >= 32 ? AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionWrapper(sdk >= 33 ? AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // On sdk 34 and above the action comes from ActionLookup.scrollInDirection; below that the
        // wrapper is built from the resource id like the entries above.
        new AccessibilityActionWrapper(sdk >= 34 ? ActionLookup.scrollInDirection() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Builds a wrapper for a plain integer action with no label, command or argument class.
     */
    public AccessibilityActionWrapper(int id) {
        this(null, id, null, null, null);
    }

    /**
     * Same as the one-argument form, but also records the argument class for an action that takes
     * arguments.
     */
    public AccessibilityActionWrapper(int id, Class actionClass) {
        this(null, id, null, null, actionClass);
    }

    /**
     * Main constructor, which every other constructor calls. A null action is replaced by a fresh
     * AccessibilityAction(id, label), so callers can pass null whenever no framework object is
     * available.
     */
    public AccessibilityActionWrapper(Object action, int id, String label, AccessibilityViewCommand command, Class actionClass) {
        this.id = id;
        this.command = command;
        if (action == null) {
            action = new AccessibilityAction(id, label);
        }
        this.action = action;
        this.actionClass = actionClass;
    }

    /**
     * Reads the id from the held action rather than from the id field; the cast requires the held
     * action to be an AccessibilityAction.
     */
    public int getId() {
        return ((AccessibilityAction) this.action).getId();
    }

    /**
     * Two wrappers are equal when their held actions are equal by the action's own equals; id,
     * command and argument class are not compared directly.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof AccessibilityActionWrapper)) {
            return false;
        }
        object = ((AccessibilityActionWrapper) object).action;
        Object ownAction = this.action;
        if (ownAction == null) {
            if (object != null) {
                return false;
            }
        } else if (!ownAction.equals(object)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the held action, so wrappers that are equal under equals also give the same hash.
     */
    @Override
    public int hashCode() {
        return this.action != null ? this.action.hashCode() : 0;
    }

    /**
     * Appends the name that ActionNames gives for id. When that name is ACTION_UNKNOWN, the label
     * is used if there is one. For example, a custom id labelled "Archive" gives
     * "AccessibilityActionCompat: Archive", and with no label the result stays
     * "AccessibilityActionCompat: ACTION_UNKNOWN".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("AccessibilityActionCompat: ");
        String name = ActionNames.actionName(this.id);
        if (name.equals("ACTION_UNKNOWN")) {
            if (((AccessibilityAction) this.action).getLabel() != null) {
                name = ((AccessibilityAction) this.action).getLabel().toString();
            }
        }
        return stringBuilder.append(name).toString();
    }
}
