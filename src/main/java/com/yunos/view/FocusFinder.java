/*
 * Finds the view that should take focus next when moving up, down, left, right, forward or
 * backward from a focused view, or from a given rectangle, inside a root group. A request first
 * tries the focused view's explicit next-focus id for that direction. Failing that, it collects
 * the root's focusables into a shared list. Directional moves compare each candidate's rectangle
 * with the source rectangle in root coordinates, preferring candidates in the beam and then the
 * lowest weighted distance. Forward and backward moves sort the list by screen position and step
 * through it. The scratch rectangles, the list and the sorter are instance state, so each thread
 * works with its own instance from getInstance.
 */
package com.yunos.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The algorithm used for finding the next focusable view in a given direction
 * from a view that currently has focus.
 */
public class FocusFinder {

    /**
     * Each thread gets its own instance, because the fields below are changed during every search
     * and a shared instance would mix the state of concurrent searches.
     */
    private static final ThreadLocal<FocusFinder> threadInstance = new FocusFinderThreadLocal();

    /**
     * Scratch rectangles. tempRect holds the source rectangle when no focused view supplies one,
     * otherRect holds each candidate's bounds, and bestCandidateRect holds the bounds of the best
     * candidate so far.
     */
    final Rect tempRect = new Rect();
    final Rect otherRect = new Rect();
    final Rect bestCandidateRect = new Rect();
    final ViewPositionComparator sorter = new ViewPositionComparator();

    /**
     * Reused list of focusables, cleared before and after each search so that no view references
     * stay held between calls.
     */
    private final ArrayList<View> focusables = new ArrayList<View>();


    /**
     * Returns the view after focused, using the last occurrence of focused in the list. It wraps
     * to the first view when focused is null, absent or last, and returns null only for an empty
     * list. For example, with count 3 and focused at index 2, position + 1 = 3 is not below 3, so
     * index 0 is returned.
     */
    private static View getNextFocusable(View focused, ArrayList<View> focusables, int count) {
        if (focused != null) {
            int position = focusables.lastIndexOf(focused);
            if ((position >= 0) && (position + 1 < count)) {
                return focusables.get(position + 1);
            }
        }

        return focusables.isEmpty() ? null : focusables.get(0);
    }

    /**
     * An explicit next-focus id wins over geometry. Only when it yields no focusable, visible view
     * are the root's focusables gathered and searched.
     */
    private View findNextFocusInGroup(ViewGroup root, View focused, Rect focusedRect, int direction) {
        View next = null;

        if (focused != null) {
			next = getFocusableOrNull(root, focused, direction);
        }
        if (next != null) {
            return next;
        }

        ArrayList<View> focusables = this.focusables;
		// Any exception during collection or search is swallowed and leaves next null. The finally
		// block clears the shared list in every case.
		try {
			focusables.clear();
			root.addFocusables(focusables, direction);
			if (!focusables.isEmpty()) {
				next = findNextFocusFromList(root, focused, focusedRect, direction, focusables);
			}
        } catch (Exception e) {
        } finally {
			focusables.clear();
        }

        return next;
    }

    /**
     * Builds the source rectangle in root coordinates, then dispatches by direction. With no
     * focused view and no rectangle, the source is a zero-size point at the visible top-left for
     * forward, right and down, or at the bottom-right for backward, left and up, so the search
     * starts from the edge the motion leaves.
     */
    private View findNextFocusFromList(ViewGroup root, View focused, Rect focusedRect, int direction, ArrayList<View> focusables) {
        if (focused != null) {
            if (focusedRect == null) {
                focusedRect = tempRect;
            }
            focused.getFocusedRect(focusedRect);
            // The focused rectangle is in the view's own coordinates and must be moved into the
            // root's coordinates, because candidates are converted the same way before they are
            // compared.
            root.offsetDescendantRectToMyCoords(focused, focusedRect);
        } else {
            if (focusedRect == null) {
				focusedRect = tempRect;
                switch (direction) {
                    case View.FOCUS_FORWARD:
                    case View.FOCUS_RIGHT:
                    case View.FOCUS_DOWN:
                        setRectAtTopLeft(root, focusedRect);
                        break;
                    case View.FOCUS_BACKWARD:
                    case View.FOCUS_LEFT:
                    case View.FOCUS_UP:
                        setRectAtBottomRight(root, focusedRect);
                        break;
                    default:
                        break;
                }
            }
        }

        switch (direction) {
            case View.FOCUS_RIGHT:
            case View.FOCUS_DOWN:
            case View.FOCUS_UP:
            case View.FOCUS_LEFT:
                return findBestCandidate(focusables, root, focused, focusedRect, direction);
            case View.FOCUS_FORWARD:
            case View.FOCUS_BACKWARD:
                return findNextFocusSequential(focusables, root, focused, focusedRect,
                        direction);
            default:
                // Directions other than the six handled here throw. findNextFocusInGroup catches
                // the exception and returns null.
                throw new IllegalArgumentException("Unknown direction: " + direction);
        }
    }

    /**
     * Zero-size rectangle at the scrolled top-left corner of the root's visible area.
     */
    private void setRectAtTopLeft(ViewGroup root, Rect rect) {
        int topY = root.getScrollY();
        int leftX = root.getScrollX();
        rect.set(leftX, topY, leftX, topY);
    }

    /**
     * Zero-size rectangle at the scrolled bottom-right corner. For example, a scroll of (0, 100)
     * and a size of 200x300 give the point (200, 400).
     */
    private void setRectAtBottomRight(ViewGroup root, Rect rect) {
        int bottomY = root.getScrollY() + root.getHeight();
        int rightX = root.getScrollX() + root.getWidth();
        rect.set(rightX, bottomY, rightX, bottomY);
    }

    /**
     * Returns the view before focused, using its first occurrence in the list. It wraps to the
     * last view (index count - 1) when focused is null, absent or first, and returns null for an
     * empty list.
     */
    private static View getPreviousFocusable(View focused, ArrayList<View> focusables, int count) {
        if (focused != null) {
            int position = focusables.indexOf(focused);
            if (position > 0) {
                return focusables.get(position - 1);
            }
        }

        return focusables.isEmpty() ? null : focusables.get(count - 1);
    }

    /**
     * Distance from source to dest along the direction of travel, never negative, so overlapping
     * rectangles have a gap of 0.
     */
    static int getClampedGap(int direction, Rect source, Rect dest) {
        return Math.max(0, getSignedGap(direction, source, dest));
    }

    /**
     * Positive when dest lies wholly beyond source's leading edge, negative when they overlap. For
     * example, FOCUS_DOWN with source bottom 100 and dest top 120 gives 20.
     */
    static int getSignedGap(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_DOWN:
                return dest.top - source.bottom;
            case View.FOCUS_UP:
                return source.top - dest.bottom;
            case View.FOCUS_LEFT:
                return source.left - dest.right;
            case View.FOCUS_RIGHT:
                return dest.left - source.right;
            default:
                throw new IllegalArgumentException("direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * At least 1, so a gap of 0 never reaches this value in isBetterAlignedCandidate.
     */
    static int getClampedOverlap(int direction, Rect source, Rect dest) {
        return Math.max(1, getSignedOverlap(direction, source, dest));
    }

    /**
     * How far dest's far edge reaches past source's far edge in the direction of travel. For
     * example, FOCUS_RIGHT with source right 100 and dest right 250 gives 150.
     */
    static int getSignedOverlap(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_DOWN:
                return dest.bottom - source.bottom;
            case View.FOCUS_UP:
                return source.top - dest.top;
            case View.FOCUS_LEFT:
                return source.left - dest.left;
            case View.FOCUS_RIGHT:
                return dest.right - source.right;
            default:
                throw new IllegalArgumentException("direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Distance between the centres on the axis across the direction of travel. For FOCUS_RIGHT
     * with tops 0 and 40 and heights 20 and 20, this gives |10 - 50| = 40.
     */
    static int getCenterOffset(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2));
            default:
                throw new IllegalArgumentException("direction must be one of " +
                     "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Sorts the focusables top to bottom and then left to right, and steps one place from focused.
     * reset() runs in finally so the sorter does not keep the root after the call.
     */
    private View findNextFocusSequential(ArrayList<View> focusables, ViewGroup root, View focused,
            Rect focusedRect, int direction) {
        try {
            sorter.setRoot(root);
            sorter.setReverseOrder(false);
            Collections.sort(focusables, sorter);
        } finally {
            sorter.reset();
        }

        int count = focusables.size();

        switch (direction) {
            case View.FOCUS_FORWARD:
                return getNextFocusable(focused, focusables, count);
            case View.FOCUS_BACKWARD:
                return getPreviousFocusable(focused, focusables, count);
            default:
                return focusables.get(count - 1);
        }
    }

    /**
     * Returns the calling thread's instance, which is created on first use.
     */
    public static FocusFinder getInstance() {
        return threadInstance.get();
    }

    FocusFinder() {}

    /**
     * Accepts the explicitly named next view only if it is focusable, can take focus in touch mode
     * when touch mode is on, and is VISIBLE. Otherwise it returns null, which sends the caller to
     * the geometric search.
     */
    private View getFocusableOrNull(ViewGroup root, View focused, int direction) {
		View next = getNextFocusById(root, direction, focused);

		if(next == null) {
			return null;
		}
		boolean focusable = next.isFocusable();

		if (!focusable) {
			return null;
		}
		boolean touchMode = next.isInTouchMode();
		if (touchMode && !next.isFocusableInTouchMode()) {
			return null;
		}
		int visibility = next.getVisibility();
		boolean visible = visibility == View.VISIBLE;

		return !visible ? null : next;
    }

    /**
     * Reads the id set on focused for the direction and resolves it under root. Forward, backward
     * and unknown directions return null, as do NO_ID and ids that are not found. focused must be
     * non-null, which the only caller ensures.
     */
    View getNextFocusById(View root, int direction, View focused) {
        View nextFocused = null;
		switch (direction) {
		case View.FOCUS_FORWARD:
			break;
		case View.FOCUS_LEFT:
			if (focused.getNextFocusLeftId() != View.NO_ID) {
				nextFocused = root.findViewById(focused.getNextFocusLeftId());
			}
			break;
		case View.FOCUS_UP:
			if (focused.getNextFocusUpId() != View.NO_ID) {
				nextFocused = root.findViewById(focused.getNextFocusUpId());
			}
			break;
		case View.FOCUS_RIGHT:
			if (focused.getNextFocusRightId() != View.NO_ID) {
				nextFocused = root.findViewById(focused.getNextFocusRightId());
			}
			break;
		case View.FOCUS_DOWN:
			if (focused.getNextFocusDownId() != View.NO_ID) {
				nextFocused = root.findViewById(focused.getNextFocusDownId());
			}
			break;
		}
		return nextFocused;
    }


    /**
     * Entry point when a view has focus; the source rectangle comes from that view.
     */
    public final View findNextFocus(ViewGroup root, View focused, int direction) {
        return findNextFocusInGroup(root, focused, null, direction);
    }

    /**
     * Entry point without a focused view. The rectangle must already be in root's coordinates, and
     * it is copied into tempRect before the search.
     */
    public View findNextFocusFromRect(ViewGroup root, Rect focusedRect, int direction) {
        tempRect.set(focusedRect);
        return findNextFocusInGroup(root, null, tempRect, direction);
    }

    /**
     * Seeds the best rectangle with the source shifted one pixel past its own size in the opposite
     * direction, so it never lies in the direction of travel and the first candidate that does
     * wins. For example, FOCUS_DOWN from (0,100,50,140) has height 40; an offset of -41 gives
     * (0,59,50,99).
     */
    View findBestCandidate(ArrayList<View> focusables, ViewGroup root, View focused,
            Rect focusedRect, int direction) {
        View closest = null;

        int numFocusables = focusables.size();
        bestCandidateRect.set(focusedRect);
        switch(direction) {
        case View.FOCUS_LEFT:
            bestCandidateRect.offset(focusedRect.width() + 1, 0);
            break;
        case View.FOCUS_RIGHT:
            bestCandidateRect.offset(-(focusedRect.width() + 1), 0);
            break;
        case View.FOCUS_UP:
            bestCandidateRect.offset(0, focusedRect.height() + 1);
            break;
        case View.FOCUS_DOWN:
            bestCandidateRect.offset(0, -(focusedRect.height() + 1));
        }

        for (int i = 0; i < numFocusables; i++) {
            View focusable = focusables.get(i);

            // only interested in other non-root views
            if (focusable == focused || focusable == root) continue;

            // get focus bounds of other view in same coordinate system
            focusable.getFocusedRect(otherRect);
            // Candidate bounds are converted into root coordinates so they match focusedRect.
            root.offsetDescendantRectToMyCoords(focusable, otherRect);

            // On a tie neither candidate is better, so the earlier one in the list is kept.
            if (isBetterCandidate(direction, focusedRect, otherRect, bestCandidateRect)) {
                bestCandidateRect.set(otherRect);
                closest = focusable;
            }
        }
        return closest;
    }

    /**
     * Whether dest overlaps source on the axis across the direction of travel, counting touching
     * edges. For left and right this checks the vertical spans; for up and down it checks the
     * horizontal spans.
     */
    boolean isInBeam(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return dest.right >= source.left && dest.left <= source.right;
            default:
                throw new IllegalArgumentException("direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * dest must lie in the direction of travel. It then wins outright if best does not, or if it
     * is better aligned than best. Otherwise it wins only when best is not better aligned and dest
     * has the lower score.
     */
    boolean isBetterCandidate(int direction, Rect source, Rect dest, Rect best) {
        if (!isInDirection(source, dest, direction))
            return false;

        if (!isInDirection(source, best, direction)) {
            return true;
        } else {
            if (isBetterAlignedCandidate(direction, source, dest, best)) {
                return true;
            } else {
                return !isBetterAlignedCandidate(direction, source, best, dest) &&
                    (computeScore(getClampedGap(direction, source, dest),
                                  getCenterOffset(direction, source, dest)) <
                     computeScore(getClampedGap(direction, source, best),
                                  getCenterOffset(direction, source, best)));
            }
        }
    }

    /**
     * dest is in the direction when it starts at or beyond source's near side and its leading edge
     * goes past source's. For FOCUS_RIGHT with source (0,0,100,50), dest (50,0,150,50) qualifies
     * because 0 < 50 and 100 < 150. dest (-10,0,120,50) fails because 0 < -10 and 100 <= -10 are
     * both false.
     */
    boolean isInDirection(Rect source, Rect dest, int direction) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return (source.right > dest.right || source.left >= dest.right) &&
                        source.left > dest.left;
            case View.FOCUS_RIGHT:
                return (source.left < dest.left || source.right <= dest.left) &&
                        source.right < dest.right;
            case View.FOCUS_UP:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) &&
                        source.top > dest.top;
            case View.FOCUS_DOWN:
                return (source.top < dest.top || source.bottom <= dest.top) &&
                        source.bottom < dest.bottom;
            default:
                throw new IllegalArgumentException("direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Weights the squared distance along the direction 13 times more than the squared cross-axis
     * offset. For example, gap 10 with offset 20 gives 1300 + 400 = 1700, which beats gap 20 with
     * offset 0 at 5200.
     */
    long computeScore(int majorAxisDistance, int minorAxisDistance) {
        return 13L * majorAxisDistance * majorAxisDistance + minorAxisDistance * minorAxisDistance;
    }

    /**
     * True when dest lies wholly past source's leading edge, touching edges included. For example,
     * FOCUS_UP with source top 100 and dest bottom 100 counts.
     */
    boolean isBeyondFocusedEdge(int direction, Rect source, Rect dest) {
        switch (direction) {
        case View.FOCUS_LEFT:
            return source.left >= dest.right;
        case View.FOCUS_RIGHT:
            return source.right <= dest.left;
        case View.FOCUS_UP:
            return source.top >= dest.bottom;
        case View.FOCUS_DOWN:
            return source.bottom <= dest.top;
        default:
            throw new IllegalArgumentException("direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * dest beats best on alignment when dest is in the beam and best is not. The exception is an
     * up or down move where best lies wholly past source and dest's gap is at least best's clamped
     * overlap; the left and right checks turn this exception off.
     */
    boolean isBetterAlignedCandidate(int direction, Rect source, Rect dest, Rect best) {
        // candidate may be more aligned to the direction even if it is further away
        return (isInBeam(direction, source, dest) && (!isInBeam(direction, source, best) &&
                !(isBeyondFocusedEdge(direction, source, best) && direction != View.FOCUS_LEFT &&
                        direction != View.FOCUS_RIGHT && getClampedGap(direction, source, dest) >=
                        getClampedOverlap(direction, source, best))));
    }
}
