/*
 * Turns remote pet action records into one flat list of timed ActionPose entries that place a pet
 * along the four borders of a display area. convert parses each RemoteActionRef into a talk, stop
 * or move EditAction with convertToEditAction. inflateAction then expands those actions in order,
 * and a final pass gives each pose a path name and a translate flag chosen by its ref. Moves are
 * split by whether their start and end borders are the same, adjacent or opposite, and jumps are
 * handled apart from walks. Positions are percents from 0 to 100 along a border, each pose is
 * given a POSITIVE or NEGATIVE direction, and getInstance hands out one shared converter with no
 * mutable state.
 */
package com.allarel.couplepets.widget.pet.petshow.convert;

import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;
import com.allarel.couplepets.widget.pet.petshow.bean.ActionPose;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.MoveEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;
import com.allarel.couplepets.widget.pet.petshow.bean.StopEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Pose durations, percents and border names are stored as strings. All the arithmetic is done on
 * the EditAction side, and each value is turned into text with String.valueOf, string
 * concatenation or toString when a pose is filled in.
 */
public class ActionPoseConvert {
  public final String TAG = ActionPoseConvert.class.getSimpleName();

  /**
   * Initialization-on-demand holder: the JVM creates the instance when this nested class is first
   * initialized, which the first getInstance call triggers, and class initialization runs once
   * even if several threads make that first call together.
   */
  public static class EditActionConvertHolder {
    public static final ActionPoseConvert actionPoseConvert = new ActionPoseConvert();
  }

  /**
   * Each call returns the same instance held by the nested holder class.
   */
  public static ActionPoseConvert getInstance() {
    return EditActionConvertHolder.actionPoseConvert;
  }

  /**
   * Private, so getInstance is the only way for other classes to obtain the converter.
   */
  private ActionPoseConvert() {}

  /**
   * 转换原始动作列表
   */
  public List<ActionPose> convert(List<RemoteActionRef> remoteActionRefs) {
    // A null or empty input gives a new, empty and mutable list rather than null, so callers can
    // iterate over the result or append to it without a null check.
    if (remoteActionRefs == null || remoteActionRefs.isEmpty()) {
      return new ArrayList<>();
    }
    // 构建动作列表
    List<EditAction> editActions = convertToEditAction(remoteActionRefs);
    // Each edit action becomes several poses here. Poses are appended in input order, so the poses
    // of one action stay next to each other and follow the poses of the actions before it.
    List<ActionPose> actionRefs = inflateAction(editActions);
    // convert path direction
    for (final ActionPose actionRef : actionRefs) {
      // Only the refs listed below get a path. Any other ref, such as wallRightWalk from getRef or
      // the fall ref from the fall builders, keeps whatever path and translate values the
      // ActionPose already holds.
      switch (actionRef.getRef()) {
        case "topWalk":
          actionRef.setPath("topleft");
          // translate is true exactly when the pose direction is NEGATIVE. On the top and bottom
          // borders that is the direction getMoveActionRefByStart uses for walks toward percent
          // 100, the end of the border that meets the right wall.
          actionRef.setTranslate(actionRef.getDirection().equals(Direction.NEGATIVE.name()));
          break;
        case "bottomWalk":
          actionRef.setPath("goleft");
          actionRef.setTranslate(actionRef.getDirection().equals(Direction.NEGATIVE.name()));
          break;
        case "wallLeftWalk":
          actionRef.setPath("left");
          // Left-wall walks never translate, whatever direction they carry.
          actionRef.setTranslate(false);
          break;
        // Jump poses share the drop path with drop refs, and their translate flag follows the same
        // NEGATIVE rule as the walks above.
        case "jump":
        case "drop":
          actionRef.setPath("drop");
          actionRef.setTranslate(actionRef.getDirection().equals(Direction.NEGATIVE.name()));
          break;
        // Talk, stop and the other standing refs all share the default path, still with translate
        // set for NEGATIVE poses.
        case "location":
        case "talk":
        case "stop":
        case "default":
          actionRef.setPath("default");
          actionRef.setTranslate(actionRef.getDirection().equals(Direction.NEGATIVE.name()));
          break;
        default:
          break;
      }
    }
    return actionRefs;
  }

  /**
   * 获取以终点为准的 fall 动作
   */
  private ActionPose getFallActionRefByEnd(EditAction editAction, Direction direction, int duration) {
    // Fall pose aimed at the action's own end border and end percent. It is used when the fall
    // lands straight on the destination rather than on a corner the start border shares with the
    // end border.
    final ActionPose actionRef = new ActionPose();
    actionRef.setRef("fall");
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(String.valueOf(editAction.getEndPercent()));
    actionRef.setBorderType(String.valueOf(editAction.getEndBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  /**
   * 获取从上到下的动作
   */
  private ActionPose getFallActionRefByStart(EditAction editAction,
                                             Direction direction, int percent,
                                             int duration) {
    // Fall pose kept on the start border at a percent the caller chooses. addFallActionReal3Action
    // passes the start border's percent of the corner it shares with the end border, for example
    // 100 for a fall from the top onto the right wall.
    final ActionPose actionRef = new ActionPose();
    actionRef.setRef("fall");
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(String.valueOf(percent));
    actionRef.setBorderType(String.valueOf(editAction.getStartBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  /**
   * 获取从起点开始跳板动作
   */
  private ActionPose getJumpActionRefByStart(EditAction editAction,
                                             Direction direction,int percent,
                                             int duration) {
    // Jump counterpart of getFallActionRefByStart: jump ref, start border and a caller-chosen
    // percent. The percent is concatenated with an empty string, which gives the same text as
    // String.valueOf for an int.
    final ActionPose actionRef = new ActionPose();
    // jump
    actionRef.setRef("jump");
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(percent + "");
    actionRef.setBorderType(String.valueOf(editAction.getStartBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  /**
   * Jump pose aimed at the action's end border and end percent. inflateAction also uses it with a
   * 5-unit duration as the closing pose of a jump that starts and ends on the same spot of the top
   * or bottom border.
   */
  private ActionPose getJumpActionRefByEnd(EditAction editAction, Direction direction, int duration) {
    final ActionPose actionRef = new ActionPose();
    // jump
    actionRef.setRef("jump");
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(String.valueOf(editAction.getEndPercent()));
    actionRef.setBorderType(String.valueOf(editAction.getEndBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  /**
   * Maps a border to the walk ref used for both standing and walking poses on that border; any
   * other border value falls back to bottomWalk. A null border makes the enum switch throw
   * NullPointerException.
   */
  private String getRef(BorderType borderType) {
    String ref;
    switch (borderType) {
      case TOP:
        ref = "topWalk";
        break;
      case BOTTOM:
        ref = "bottomWalk";
        break;
      case WALLRIGHT:
        ref = "wallRightWalk";
        break;
      case WALLLEFT:
        ref = "wallLeftWalk";
        break;
      default:
        ref = "bottomWalk";
        break;
    }
    return ref;
  }

  /**
   * Three poses for a jump that lands on the end point: 5 units standing at the start, the jump
   * for the duration minus 10, and 5 units standing at the end, all with one direction. For a
   * duration of 1000 that gives 5, 990 and 5, which add up to the action's duration.
   */
  public void addJumpActionReal3Action(final MoveEditAction action, Direction startDirection,
                                       List<ActionPose> actionRefs) {
    // 起点动作
    final ActionPose startActionRef = getLocationEditActionRefByStart(action,
        startDirection, 5);
    actionRefs.add(startActionRef);
    // 跳的动作
    final ActionPose actionRef = getJumpActionRefByEnd(action, startDirection,
        action.getDuration() - 10);
    actionRefs.add(actionRef);
    // 结束点动作
    final ActionPose endActionRef = getLocationEditActionRefByEnd(action,
        startDirection, 5);
    actionRefs.add(endActionRef);
  }

  /**
   * Variant for a jump whose end lies on the corner shared with the start border. The jump pose
   * stays on the start border at the given percent, and only the closing pose uses endDirection,
   * which can differ from the direction of the first two poses.
   */
  public void addJumpActionReal3Action(final MoveEditAction action, Direction startDirection,
                                       Direction endDirection, int percent, List<ActionPose> actionRefs) {
    // 起点动作
    final ActionPose startActionRef = getLocationEditActionRefByStart(action,
        startDirection, 5);
    actionRefs.add(startActionRef);
    // 跳的动作
    final ActionPose actionRef = getJumpActionRefByStart(action, startDirection,
        percent, action.getDuration() - 10);
    actionRefs.add(actionRef);
    // 结束点动作
    final ActionPose endActionRef = getLocationEditActionRefByEnd(action, endDirection,
        5);
    actionRefs.add(endActionRef);
  }


  /**
   * Same 5, duration minus 10, 5 split as the jump version, with a fall pose aimed at the end
   * border and end percent in the middle.
   */
  public void addFallActionReal3Action(final MoveEditAction action, Direction startDirection,
                                       List<ActionPose> actionRefs) {
    // 起点动作
    final ActionPose startActionRef = getLocationEditActionRefByStart(action,
        startDirection, 5);
    actionRefs.add(startActionRef);
    // fall 动作
    final ActionPose actionRef = getFallActionRefByEnd(action, startDirection,
        action.getDuration() - 10);
    actionRefs.add(actionRef);
    // 结束点动作
    final ActionPose endActionRef = getLocationEditActionRefByEnd(action,
        startDirection, 5);
    actionRefs.add(endActionRef);
  }

  /**
   * Corner variant of the fall split: the fall pose stays on the start border at the percent
   * passed in, and only the closing pose faces endDirection.
   */
  public void addFallActionReal3Action(final MoveEditAction action, Direction startDirection,
                                       Direction endDirection, int percent, List<ActionPose> actionRefs) {
    // 起点动作
    final ActionPose startActionRef = getLocationEditActionRefByStart(action,
        startDirection, 5);
    actionRefs.add(startActionRef);
    // fall 动作
    final ActionPose actionRef = getFallActionRefByStart(action, startDirection,
        percent, action.getDuration() - 10);
    actionRefs.add(actionRef);
    // 结束点动作
    final ActionPose endActionRef = getLocationEditActionRefByEnd(action,
        endDirection, 5);
    actionRefs.add(endActionRef);
  }

  /**
   * 构建位置ref
   */
  private ActionPose getLocationEditActionRefByStart(EditAction editAction, Direction direction,
                                                     int duration) {
    // Standing poses reuse the walk ref of their border, so no separate ref marks a stop; the
    // pose's percent gives the spot and its duration how long the pet stays there.
    final ActionPose actionRef = new ActionPose();
    actionRef.setRef(getRef(editAction.getStartBorder()));
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(String.valueOf(editAction.getStartPercent()));
    actionRef.setBorderType(String.valueOf(editAction.getStartBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  /**
   * End-side counterpart of getLocationEditActionRefByStart, using the end border and end percent
   * with a caller-set duration. It takes any EditAction, so talk and stop actions use it as well
   * as moves.
   */
  private ActionPose getLocationEditActionRefByEnd(EditAction editAction, Direction direction,
                                                   int duration) {
    final ActionPose actionRef = new ActionPose();
    actionRef.setRef(getRef(editAction.getEndBorder()));
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(String.valueOf(editAction.getEndPercent()));
    actionRef.setBorderType(String.valueOf(editAction.getEndBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  /**
   * Overload without a duration argument: the pose lasts the whole action.
   * convertEditAction2Action uses it when a walk between adjacent borders starts and ends on their
   * shared corner, so nothing has to move.
   */
  private ActionPose getLocationEditActionRefByEnd(MoveEditAction editAction, Direction direction) {
    final ActionPose actionRef = new ActionPose();
    actionRef.setRef(getRef(editAction.getEndBorder()));
    actionRef.setDuration(editAction.getDuration().toString());
    actionRef.setPercent(editAction.getEndPercent().toString());
    actionRef.setBorderType(editAction.getEndBorder().toString());
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  // 构建跑向终点动作
  private ActionPose getMoveActionRefByEnd(MoveEditAction editAction, Direction direction,
                                           int duration) {
    // Walk pose along the end border to the end percent, filled exactly like
    // getLocationEditActionRefByEnd. takeApart2TwoMoveAction and setThreeMoveAction use it as
    // their last leg.
    final ActionPose actionRef = new ActionPose();
    actionRef.setRef(getRef(editAction.getEndBorder()));
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(String.valueOf(editAction.getEndPercent()));
    actionRef.setBorderType(String.valueOf(editAction.getEndBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  // 构建跑向起点动作
  private ActionPose getMoveActionRefByStart(MoveEditAction editAction,
                                             Direction direction, int duration) {
    // Walk pose along the start border toward one of its ends; the target percent comes from the
    // direction and border, not from the action's own percents.
    final ActionPose actionRef = new ActionPose();
    actionRef.setRef(getRef(editAction.getStartBorder()));
    actionRef.setDuration(String.valueOf(duration));
    // On the top and bottom borders POSITIVE heads to percent 0 and NEGATIVE to 100; on the walls
    // POSITIVE heads to 100 and NEGATIVE to 0. Example: a TOP start with POSITIVE gives 0, the
    // spot that convertEditAction2Action pairs with left-wall percent 100 as their shared corner.
    boolean[] percentIsLeft = {
        (editAction.getStartBorder().equals(BorderType.TOP)
            || editAction.getStartBorder().equals(BorderType.BOTTOM))
            ? direction != Direction.POSITIVE
            : direction == Direction.POSITIVE
    };
    String percent = percentIsLeft [0] ? "100" : "0";
    actionRef.setPercent(percent);
    actionRef.setBorderType(String.valueOf(editAction.getStartBorder()));
    actionRef.setDirection(direction.name());
    return actionRef;
  }

  // 构建三部分动作
  private ActionPose getCompleteMoveIn3Action(MoveEditAction editAction,
                                              Direction directionCompleteBorderPose,
                                              Direction directionPose,
                                              int duration) {

    // Builds the middle leg of a move between opposite borders: a walk along one of the two
    // borders that connect them, with its percent set to the connecting border's end next to the
    // destination border.
    final ActionPose actionRef = new ActionPose();
    BorderType startBorder = editAction.getStartBorder();
    BorderType endBorder = editAction.getEndBorder();
    String ref;
    BorderType borderType;
    String percent;
    if (startBorder.equals(BorderType.TOP)
        && endBorder.equals(BorderType.BOTTOM)) {
      // Top to bottom: POSITIVE takes the left wall and NEGATIVE the right wall. The target
      // percent 0 is the wall end that meets the bottom, judging by the corner pairs tested in
      // convertEditAction2Action.
      borderType = directionCompleteBorderPose == Direction.POSITIVE
          ? BorderType.WALLLEFT
          : BorderType.WALLRIGHT;
      percent = "0";
    } else if (startBorder.equals(BorderType.BOTTOM)
        && endBorder.equals(BorderType.TOP)) {
      // Bottom to top uses the same two walls but targets percent 100, the end that meets the top.
      borderType = directionCompleteBorderPose == Direction.POSITIVE
          ? BorderType.WALLLEFT
          : BorderType.WALLRIGHT;
      percent = "100";
    } else if (startBorder.equals(BorderType.WALLLEFT)
        && endBorder.equals(BorderType.WALLRIGHT)) {
      // Left wall to right wall: POSITIVE crosses along the top and NEGATIVE along the bottom,
      // both to percent 100, the end that meets the right wall.
      borderType = directionCompleteBorderPose == Direction.POSITIVE
          ? BorderType.TOP
          : BorderType.BOTTOM;
      percent = "100";
    } else {
      // Every other pair, right wall to left wall among them, crosses the top or the bottom toward
      // percent 0, the end that meets the left wall.
      borderType = directionCompleteBorderPose == Direction.POSITIVE
          ? BorderType.TOP
          : BorderType.BOTTOM;
      percent = "0";
    }
    // borderType is one of the four named borders in every branch, so getRef never takes its
    // fallback here. The border is chosen by directionCompleteBorderPose, while the pose direction
    // comes from directionPose, so the two can differ.
    ref = getRef(borderType);
    actionRef.setRef(ref);
    actionRef.setDuration(String.valueOf(duration));
    actionRef.setPercent(percent);
    actionRef.setBorderType(borderType.name());
    actionRef.setDirection(directionPose.name());
    return actionRef;
  }

  /**
   * Expands one walking MoveEditAction into poses. At most one of the blocks below matches a
   * border pair: the same-border block, one of the eight adjacent pairs, or, through the
   * takeApart2ThreeMoveAction call at the end, one of the four opposite pairs. A pair none of them
   * matches yields an empty list.
   */
  public List<ActionPose> convertEditAction2Action(final MoveEditAction editAction) {
    List<ActionPose> actionRefs = new ArrayList<>();
    // 首先判断相等的情况
    BorderType startBorder = editAction.getStartBorder();
    BorderType endBorder = editAction.getEndBorder();
    // 同一个边缘
    if (startBorder == endBorder ) {
      // The walk pose keeps the ref of the shared border; its border and direction are filled in
      // later by setRefWithoutRef.
      final ActionPose actionRef = new ActionPose();
      actionRef.setRef(getRef(startBorder));
      // 上边或下边
      if ((startBorder == BorderType.TOP
          || startBorder == BorderType.BOTTOM)) {
        // On the top and bottom borders a move to a lower percent is POSITIVE, matching
        // getMoveActionRefByStart. Equal start and end percents fall to the else branch and give
        // NEGATIVE.
        if (editAction.getStartPercent() > editAction.getEndPercent()) {
          // 增加一个位置点
          final ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
              Direction.POSITIVE, 5);
          actionRefs.add(startActionRef);
        } else {
          // 增加一个位置点
          final ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
              Direction.NEGATIVE, 5);
          actionRefs.add(startActionRef);
        }
        // 5 units go to the opening standing pose and the rest to the walk. Example: BOTTOM from
        // 80 to 20 over 1000 gives a 5-unit POSITIVE pose at 80 and a 995-unit POSITIVE walk to
        // 20.
        actionRef.setDuration(editAction.getDuration() - 5 + "");
        actionRef.setPercent(editAction.getEndPercent().toString());
        setRefWithoutRef(actionRef, editAction, editAction.getStartPercent() > editAction.getEndPercent());
      } else {
        // On the walls the sign flips: a rising percent is POSITIVE, and equal percents again give
        // NEGATIVE.
        if (editAction.getStartPercent() < editAction.getEndPercent()) {
          // 增加一个位置点
          final ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
              Direction.POSITIVE, 5);
          actionRefs.add(startActionRef);
        } else {
          // 增加一个位置点
          final ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
              Direction.NEGATIVE, 5);
          actionRefs.add(startActionRef);
        }
        actionRef.setDuration(editAction.getDuration() - 5 + "");
        actionRef.setPercent(editAction.getEndPercent().toString());
        // The flag passed here is the same comparison used to pick the opening pose's direction,
        // so both poses on a wall face the same way.
        setRefWithoutRef(actionRef, editAction, editAction.getStartPercent() < editAction.getEndPercent());
      }
      // The walk is appended after the standing pose, so the sequence begins at the start point.
      actionRefs.add(actionRef);
    }
    // 上到左
    if (startBorder == BorderType.TOP
        && endBorder == BorderType.WALLLEFT) {
      // 0 到 100
      if (editAction.getStartPercent() == 0 && editAction.getEndPercent() == 100) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction,
            Direction.NEGATIVE);
        // Top percent 0 and left-wall percent 100 are the same corner, so one standing pose
        // lasting the whole duration replaces any walk. Every adjacent pair below tests its own
        // shared corner the same way.
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 100) {
        // End on the corner but start elsewhere: walk POSITIVE along the top to percent 0, then
        // stand at the corner facing NEGATIVE.
        takeApart2TwoActionEndLocation(editAction, actionRefs,
            Direction.POSITIVE, Direction.NEGATIVE);
      } else {
        // End away from the corner: walk POSITIVE to the corner, then NEGATIVE down the left wall
        // to the end percent.
        takeApart2TwoMoveAction(editAction, actionRefs,
            Direction.POSITIVE, Direction.NEGATIVE);
      }
    }
    // 上到右
    if (startBorder == BorderType.TOP
        && endBorder == BorderType.WALLRIGHT) {
      // 100 到 100
      if (editAction.getStartPercent() == 100 && editAction.getEndPercent() == 100) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction,
            Direction.NEGATIVE);
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 100) {
        takeApart2TwoActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.NEGATIVE);
      } else {
        // From the top toward the right wall both legs are NEGATIVE: along the top to 100, then
        // down the wall.
        takeApart2TwoMoveAction(editAction, actionRefs, Direction.NEGATIVE, Direction.NEGATIVE);
      }
    }
    // 下到左
    if (startBorder == BorderType.BOTTOM
        && endBorder == BorderType.WALLLEFT) {
      // 0 到 0
      if (editAction.getStartPercent() == 0 && editAction.getEndPercent() == 0) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction, Direction.POSITIVE);
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 0) {
        takeApart2TwoActionEndLocation(editAction, actionRefs, Direction.POSITIVE,
            Direction.POSITIVE);
      } else {
        // Bottom to left wall is POSITIVE both ways: along the bottom to 0, then up the wall.
        takeApart2TwoMoveAction(editAction, actionRefs, Direction.POSITIVE, Direction.POSITIVE);
      }
    }
    // 下到右
    if (startBorder == BorderType.BOTTOM
        && endBorder == BorderType.WALLRIGHT) {
      // 100 --> 0
      if (editAction.getStartPercent() == 100 && editAction.getEndPercent() == 0) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction,
            Direction.NEGATIVE);
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 0) {
        takeApart2TwoActionEndLocation(editAction, actionRefs,
            Direction.NEGATIVE, Direction.POSITIVE);
      } else {
        // Bottom to right wall walks NEGATIVE to bottom percent 100, then POSITIVE up the wall.
        takeApart2TwoMoveAction(editAction, actionRefs,
            Direction.NEGATIVE, Direction.POSITIVE);
      }
    }
    // 左到上
    if (startBorder == BorderType.WALLLEFT
        && endBorder == BorderType.TOP) {
      // 100 --> 0
      if (editAction.getStartPercent() == 100 && editAction.getEndPercent() == 0) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction,
            Direction.POSITIVE);
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 0) {
        takeApart2TwoActionEndLocation(editAction, actionRefs,
            Direction.POSITIVE, Direction.NEGATIVE);
      } else {
        // Left wall to top climbs POSITIVE to 100, then walks NEGATIVE along the top toward higher
        // percents.
        takeApart2TwoMoveAction(editAction, actionRefs,
            Direction.POSITIVE, Direction.NEGATIVE);
      }
    }
    // 左到下
    if (startBorder == BorderType.WALLLEFT
        && endBorder == BorderType.BOTTOM) {
      // 0 --> 0
      if (editAction.getStartPercent() == 0 && editAction.getEndPercent() == 0) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction,
            Direction.NEGATIVE);
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 0) {
        takeApart2TwoActionEndLocation(editAction, actionRefs,
            Direction.NEGATIVE, Direction.NEGATIVE);
      } else {
        // Left wall to bottom is NEGATIVE both ways: down to 0, then along the bottom toward
        // higher percents.
        takeApart2TwoMoveAction(editAction, actionRefs,
            Direction.NEGATIVE, Direction.NEGATIVE);
      }
    }
    // 右到上
    if (startBorder == BorderType.WALLRIGHT
        && endBorder == BorderType.TOP) {
      // 100 --> 100
      if (editAction.getStartPercent() == 100 && editAction.getEndPercent() == 100) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction,
            Direction.POSITIVE);
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 100) {
        takeApart2TwoActionEndLocation(editAction, actionRefs,
            Direction.POSITIVE, Direction.POSITIVE);
      } else {
        // Right wall to top climbs POSITIVE to 100, then walks POSITIVE along the top toward lower
        // percents.
        takeApart2TwoMoveAction(editAction, actionRefs,
            Direction.POSITIVE, Direction.POSITIVE);
      }
    }
    // 右到下
    if (startBorder == BorderType.WALLRIGHT
        && endBorder == BorderType.BOTTOM) {
      // 0 --> 100
      if (editAction.getStartPercent() == 0 && editAction.getEndPercent() == 100) {
        // 构建位置信息
        final ActionPose locationActionRef = getLocationEditActionRefByEnd(editAction,
            Direction.NEGATIVE);
        actionRefs.add(locationActionRef);
      } else if (editAction.getEndPercent() == 100) {
        takeApart2TwoActionEndLocation(editAction, actionRefs,
            Direction.NEGATIVE, Direction.POSITIVE);
      } else {
        // Right wall to bottom walks NEGATIVE down to 0, then POSITIVE along the bottom toward
        // lower percents.
        takeApart2TwoMoveAction(editAction, actionRefs,
            Direction.NEGATIVE, Direction.POSITIVE);
      }
    }

    // take apart 2 many action
    takeApart2ThreeMoveAction(editAction, actionRefs);
    return actionRefs;
  }

  /**
   * Handles the four opposite-border pairs and does nothing for any other pair. Each pair takes
   * one of three shapes: both ends on the two corners of the same connecting border, the end on a
   * corner, or both ends in between, where the shorter way round is chosen.
   */
  private void takeApart2ThreeMoveAction(MoveEditAction editAction, List<ActionPose> actionRefs) {
    BorderType startBorder = editAction.getStartBorder();
    BorderType endBorder = editAction.getEndBorder();
    // 上到下
    if (startBorder == BorderType.TOP
        && endBorder == BorderType.BOTTOM) {
      Integer startPercent = editAction.getStartPercent();
      Integer endPercent = editAction.getEndPercent();
      // 上面到下面
      if (startPercent == 100 && endPercent == 100) {    // 100 / 100
        // Both at percent 100 sit beside the right wall, so the five-argument
        // setTreeActionEndLocation is used: 10 units standing, a 10-unit walk to the corner, the
        // wall leg for the duration minus 30, and 10 units at the end.
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.NEGATIVE, Direction.POSITIVE);
      } else if (startPercent == 0 && endPercent == 0) {        // 0 / 0
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE,
            Direction.NEGATIVE, Direction.NEGATIVE);
      } else if (editAction.getEndPercent() == 0) {
        // End at bottom percent 0, the left corner: the six-argument form sizes the first walk
        // from startTopOrBottomCulCurrentDuration instead of a fixed 10 units, and the wall leg
        // takes the left wall.
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE,
            Direction.POSITIVE, Direction.NEGATIVE, Direction.NEGATIVE);
      } else if (editAction.getEndPercent() == 100) {
        // End at bottom percent 100: walk NEGATIVE to top percent 100 and go down the right wall.
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.NEGATIVE, Direction.NEGATIVE, Direction.POSITIVE);
      } else {
        // 走哪一个方向少就走哪一个，如果相同就走positive
        Direction direction = startPercent + endPercent <= (2 * 100) - startPercent - endPercent
            ? Direction.POSITIVE : Direction.NEGATIVE;
        // Shorter way round: via the left wall the distance is start plus end percent, via the
        // right wall 200 minus both. Example: 30 and 40 give 70 against 130, so POSITIVE, by the
        // left wall; 50 and 50 tie at 100 and also go POSITIVE.
        if (direction == Direction.POSITIVE) {
          setThreeMoveAction(editAction, actionRefs, Direction.POSITIVE,
              Direction.POSITIVE, Direction.NEGATIVE, Direction.NEGATIVE);
        } else {
          setThreeMoveAction(editAction, actionRefs, Direction.NEGATIVE,
              Direction.NEGATIVE, Direction.NEGATIVE, Direction.POSITIVE);
        }
      }
    }
    // 下到上的计算
    if (startBorder == BorderType.BOTTOM
        && endBorder == BorderType.TOP) {
      // Bottom to top applies the same corner tests and the same shorter-way rule as top to
      // bottom.
      Integer startPercent = editAction.getStartPercent();
      Integer endPercent = editAction.getEndPercent();
      // 100 / 100    下面到上面
      if (startPercent == 100 && endPercent == 100) {
        // Both at 100, beside the right wall: walk NEGATIVE to the corner and climb POSITIVE.
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.POSITIVE, Direction.POSITIVE);
      } else if (startPercent == 0 && endPercent == 0) {        // 0 / 0
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE, Direction.POSITIVE,
            Direction.NEGATIVE);
      } else if (editAction.getEndPercent() == 0) {
        // End at top percent 0: walk POSITIVE to bottom 0, climb the left wall POSITIVE, then
        // stand facing NEGATIVE.
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE, Direction.POSITIVE,
            Direction.POSITIVE, Direction.NEGATIVE);
      } else if (editAction.getEndPercent() == 100) {
        // End at top percent 100: walk NEGATIVE to bottom 100, then climb the right wall POSITIVE.
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.NEGATIVE, Direction.POSITIVE, Direction.POSITIVE);
      } else {
        // 走哪一个方向少就走哪一个，如果相同就走positive
        Direction direction = startPercent + endPercent <= (2 * 100) - startPercent - endPercent
            ? Direction.POSITIVE : Direction.NEGATIVE;
        if (direction == Direction.POSITIVE) {
          setThreeMoveAction(editAction, actionRefs, Direction.POSITIVE,
              Direction.POSITIVE, Direction.POSITIVE, Direction.NEGATIVE);
        } else {
          setThreeMoveAction(editAction, actionRefs, Direction.NEGATIVE,
              Direction.NEGATIVE, Direction.NEGATIVE, Direction.POSITIVE);
        }
      }
    }
    // LEFT 到 RIGHT
    if (startBorder == BorderType.WALLLEFT
        && endBorder == BorderType.WALLRIGHT) {
      // Between the walls, start plus end percent measures the way along the bottom and 200 minus
      // both the way along the top.
      Integer startPercent = editAction.getStartPercent();
      Integer endPercent = editAction.getEndPercent();
      // 100 / 100        左面到右面
      if (startPercent == 100 && endPercent == 100) {
        // Both at 100 are the two top ends, so the pet crosses the top; both at 0 below cross the
        // bottom.
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE,
            Direction.NEGATIVE, Direction.NEGATIVE);
      } else if (startPercent == 0 && endPercent == 0) {        // 0 / 0
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.NEGATIVE, Direction.POSITIVE);
      } else if (endPercent == 0) {
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.NEGATIVE, Direction.NEGATIVE, Direction.POSITIVE);
      } else if (editAction.getEndPercent() == 100) {
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE,
            Direction.POSITIVE, Direction.NEGATIVE, Direction.NEGATIVE);
      } else {
        // 走哪一个方向少就走哪一个，如果相同就走positive
        Direction direction = startPercent + endPercent < (2 * 100) - startPercent - endPercent
            ? Direction.NEGATIVE : Direction.POSITIVE;
        // The test here is strict: NEGATIVE, along the bottom, only when that way is shorter, so
        // ties go POSITIVE along the top. Example: 20 and 30 give 50 against 150, so NEGATIVE; 50
        // and 50 tie and go POSITIVE.
        if (direction == Direction.POSITIVE) {
          setThreeMoveAction(editAction, actionRefs, Direction.POSITIVE,
              Direction.POSITIVE, Direction.NEGATIVE, Direction.NEGATIVE);
        } else {
          setThreeMoveAction(editAction, actionRefs, Direction.NEGATIVE,
              Direction.NEGATIVE, Direction.NEGATIVE, Direction.POSITIVE);
        }
      }
    }

    // RIGHT 到 LEFT
    if (startBorder == BorderType.WALLRIGHT
        && endBorder == BorderType.WALLLEFT) {
      // Right wall to left wall uses the same corner tests and strict shorter-way test; the
      // crossing leg targets percent 0 on the top or bottom, the end that meets the left wall.
      Integer startPercent = editAction.getStartPercent();
      Integer endPercent = editAction.getEndPercent();
      // 100 / 100
      if (startPercent == 100 && endPercent == 100) {
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE,
            Direction.POSITIVE, Direction.NEGATIVE);
      } else if (startPercent == 0 && endPercent == 0) {        // 0 / 0
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.POSITIVE, Direction.POSITIVE);
      } else if (editAction.getEndPercent() == 0) {
        setTreeActionEndLocation(editAction, actionRefs, Direction.NEGATIVE,
            Direction.NEGATIVE, Direction.POSITIVE, Direction.POSITIVE);
      } else if (editAction.getEndPercent() == 100) {
        setTreeActionEndLocation(editAction, actionRefs, Direction.POSITIVE,
            Direction.POSITIVE, Direction.POSITIVE, Direction.NEGATIVE);
      } else {
        // 走哪一个方向少就走哪一个，如果相同就走positive
        Direction direction = startPercent + endPercent < (2 * 100) - startPercent - endPercent
            ? Direction.NEGATIVE : Direction.POSITIVE;
        if (direction == Direction.POSITIVE) {
          setThreeMoveAction(editAction, actionRefs, Direction.POSITIVE,
              Direction.POSITIVE, Direction.NEGATIVE, Direction.NEGATIVE);
        } else {
          setThreeMoveAction(editAction, actionRefs, Direction.NEGATIVE,
              Direction.NEGATIVE, Direction.POSITIVE, Direction.POSITIVE);
        }
      }
    }
  }

  // 将一个大的动作拆分成已加两个小的
  private void takeApart2TwoActionEndLocation(MoveEditAction editAction, List<ActionPose> actionRefs,
                                              Direction directionPose, Direction directionEndLocation) {
    // Splits the time when the walk ends on the shared corner; borderTime is a tenth of the total
    // by integer division. Example: 1000 gives 5 units standing, 895 walking to the corner and 95
    // standing there, 995 in all. A null duration counts as 0.
    int totalDuration = editAction.getDuration() == null ? 0 : editAction.getDuration();
    int borderTime = totalDuration / 10;
    // 起点位置动作
    ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
        directionPose, 5);
    actionRefs.add(startActionRef);

    // 跑向最后点的动作
    ActionPose startMoveActionRef = getMoveActionRefByStart(editAction,
        directionPose,
        totalDuration - borderTime - 5);
    // The walk targets the start border's end chosen by directionPose, which the caller picks to
    // be the corner shared with the end border.
    actionRefs.add(startMoveActionRef);

    // 结束点的动作
    ActionPose toEndActionRef = getLocationEditActionRefByEnd(editAction,
        directionEndLocation,
        borderTime - 5);
    // The closing pose uses the end border and end percent, which here is the corner the walk just
    // reached.
    actionRefs.add(toEndActionRef);
  }

  // 拆分两个动作
  private void takeApart2TwoMoveAction(MoveEditAction editAction,
                                       List<ActionPose> actionRefs,
                                       Direction directionPose, Direction directionEndLocation) {
    // 根据起点位置估算跑到边缘的时长
    int currentDuration;
    // The corner leg's time comes from the estimate helpers and the end leg gets what remains.
    // Example: a TOP start over 1000 estimates 400, giving 5, 395 and 595 units, 995 in all.
    if (editAction.getStartBorder().equals(BorderType.TOP)
        || editAction.getStartBorder().equals(BorderType.BOTTOM)) {
      currentDuration = startTopOrBottomCulCurrentDuration(editAction);
    } else {
      currentDuration = startLeftOrRightCulCurrentDuration(editAction);
    }

    int endLocationDuration = editAction.getDuration() - currentDuration - 5;
    // 起点位置动作
    ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
        directionPose, 5);
    actionRefs.add(startActionRef);

    // 跑向动作
    ActionPose startMoveActionRef = getMoveActionRefByStart(editAction,
        directionPose,
        currentDuration - 5);
    // 5 units of the estimate go to the opening standing pose, so standing plus walking equals the
    // estimate.
    actionRefs.add(startMoveActionRef);

    // 结束动作
    ActionPose endMoveActionRef = getMoveActionRefByEnd(editAction,
        directionEndLocation,
        endLocationDuration);
    // The last leg walks along the end border to the end percent, facing directionEndLocation.
    actionRefs.add(endMoveActionRef);
  }

  // 拆分三个动作
  private void setTreeActionEndLocation(MoveEditAction editAction,
                                        List<ActionPose> actionRefs,
                                        Direction directionMove,
                                        Direction directionPose,
                                        Direction directionEndLocation) {
    // 起点的位置动作
    actionRefs.add(getLocationEditActionRefByStart(editAction, directionMove, 10));
    // 移动到点的动作
    actionRefs.add(getMoveActionRefByStart(editAction, directionMove, 10));
    // 走至最终点
    actionRefs.add(getCompleteMoveIn3Action(editAction, directionMove, directionPose,
        editAction.getDuration() - 30));
    // 最终的位置动作
    actionRefs.add(getLocationEditActionRefByEnd(editAction, directionEndLocation, 10));
  }

  /**
   * @param editAction ：原始的WalkInfo
   * @param actionRefsOutter ：输出的ActionRef
   * @param directionPose ： 起点位置动作方向
   * @param directionMove ：移动动作的方向
   * @param directionCompleteBorderPose ： 具体的动画方向
   * @param directionEndLocation ： 最后的结束位置方向
   */
  private void setTreeActionEndLocation(MoveEditAction editAction,
                                        List<ActionPose> actionRefsOutter, Direction directionPose,
                                        Direction directionMove, Direction directionCompleteBorderPose,
                                        Direction directionEndLocation) {
    // 跑到边缘的时长
    int moveDuration;
    // The first walk is the estimate minus the 10 units of the opening pose. Example: a TOP start
    // over 1000 estimates 400, so 390 walking, then a wall leg of 1000 - 390 - 20 = 590 and 10 at
    // the end, 1000 in all.
    if (editAction.getStartBorder().equals(BorderType.TOP)
        || editAction.getStartBorder().equals(BorderType.BOTTOM)) {
      moveDuration = startTopOrBottomCulCurrentDuration(editAction) - 10;
    } else {
      moveDuration = startLeftOrRightCulCurrentDuration(editAction) - 10;
    }
    // 起点的位置动作
    final ActionPose locationEditActionRefByStart = getLocationEditActionRefByStart(
        editAction, directionPose, 10);
    actionRefsOutter.add(locationEditActionRefByStart);
    // 移动到点的动作
    final ActionPose moveActionRefByStart = getMoveActionRefByStart(editAction,
        directionMove, moveDuration);
    actionRefsOutter.add(moveActionRefByStart);
    // 走至最终点
    ActionPose moveActionRefByEnd;
    // Taking off both fixed 10-unit poses and the first walk makes the four poses sum to the
    // action's duration.
    int duration = editAction.getDuration() - moveDuration - 10 - 10;
    moveActionRefByEnd = getCompleteMoveIn3Action(editAction,
        directionMove,
        directionCompleteBorderPose, duration);
    actionRefsOutter.add(moveActionRefByEnd);
    // 最终的位置动作
    final ActionPose locationEditActionRefByEnd = getLocationEditActionRefByEnd(
        editAction, directionEndLocation, (10));
    actionRefsOutter.add(locationEditActionRefByEnd);
  }

  // 拆分三个动作
  private void setThreeMoveAction(MoveEditAction editAction,
                                  List<ActionPose> actionRefsOutter, Direction directionPose,
                                  Direction directionMoveToBorder, Direction directionMoveToEndPoint,
                                  Direction directionEndLocation) {
    // 根据边缘计算速度和达到便边的时间
    Integer duration = editAction.getDuration();
    // The three walk legs share the time in proportion to distance along the route: start to
    // corner, one full border of 100, then corner to end. The fixed 10-unit opening pose is taken
    // out of the first leg.
    Integer startPercent = editAction.getStartPercent();
    Integer endPercent = editAction.getEndPercent();
    // 沿另一边缘走的第二段动作
    long secondDuration;
    // 第一段动作
    long firstDuration;
    // 走至终点的第三段动作
    long thirdDuration;
    // 总路程取决于起点边缘和移动方向
    if (editAction.getStartBorder().equals(BorderType.TOP)
        || editAction.getStartBorder().equals(BorderType.BOTTOM)) {
      // From a top or bottom start, POSITIVE heads to percent 0, so the route is start + 100 +
      // end; NEGATIVE heads to 100, giving 300 minus both percents.
      if (directionMoveToBorder == Direction.POSITIVE) {
        // 速度计算
        double speed = (startPercent + 100 + endPercent) / (double) duration;
        // Example: start 30, end 40 and duration 1700 give a route of 170 and a speed of 0.1, so
        // the border leg is 1000, the first leg 300 - 10 = 290 and the last 1700 - 10 - 290 - 1000
        // = 400.
        secondDuration = Math.round(100.0 / speed);
        firstDuration = Math.round(startPercent / speed) - 10;
        // The last leg takes the remainder, so rounding the other legs never makes the four
        // durations miss the total.
        thirdDuration = (duration - 10 - firstDuration - secondDuration);
      } else {
        // 速度计算
        double speed = ((300) - startPercent - endPercent) / (double) duration;
        secondDuration = Math.round(100.0 / speed);
        firstDuration = Math.round((100 - startPercent) / speed) - 10;
        thirdDuration = (duration - 10 - firstDuration - secondDuration);
      }
    } else {
      // On a wall start the signs swap: POSITIVE climbs to 100, a route of 300 minus both
      // percents, while NEGATIVE descends to 0, a route of 100 plus both.
      if (directionMoveToBorder == Direction.POSITIVE) {
        // 速度计算
        double speed = ((300) - startPercent - endPercent) / (double) duration;
        secondDuration = Math.round(100.0 / speed);
        firstDuration = Math.round((100 - startPercent) / speed) - 10;
        thirdDuration = (duration - 10 - firstDuration - secondDuration);
      } else {
        // 速度计算
        double speed = ((100) + startPercent + endPercent) / (double) duration;
        secondDuration = Math.round(100.0 / speed);
        firstDuration = Math.round(startPercent / speed) - 10;
        thirdDuration = (duration - 10 - firstDuration - secondDuration);
      }
    }

    // 起点的位置动作
    final ActionPose locationEditActionRefByStart = getLocationEditActionRefByStart(
        editAction, directionPose, 10);
    // The opening pose lasts 10 units; the three walk legs follow in route order.
    actionRefsOutter.add(locationEditActionRefByStart);
    // 移动到点的动作
    final ActionPose moveActionRefByStart = getMoveActionRefByStart(editAction,
        directionMoveToBorder, (int) firstDuration);
    actionRefsOutter.add(moveActionRefByStart);
    // 沿另一边缘走的动作
    final ActionPose moveActionRefByEnd = getCompleteMoveIn3Action(editAction,
        directionMoveToBorder, directionMoveToEndPoint, (int) secondDuration);
    // getCompleteMoveIn3Action picks the connecting border from directionMoveToBorder, the same
    // direction the first leg used to reach its corner.
    actionRefsOutter.add(moveActionRefByEnd);
    // 走至最终点
    final ActionPose locationEditActionRefByEnd = getMoveActionRefByEnd(editAction,
        directionEndLocation, (int) thirdDuration);
    // The last leg walks along the end border to the end percent, facing directionEndLocation.
    actionRefsOutter.add(locationEditActionRefByEnd);
  }

  // 起点在左右边缘时，按起点百分比估算跑到边缘的时长，结果取整到 100
  private int startLeftOrRightCulCurrentDuration(MoveEditAction editAction) {
    Integer durationInteger = editAction.getDuration();
    // A null duration returns 0 before the start percent is read.
    if (durationInteger == null) {
      return 0;
    }
    Integer startPercent = editAction.getStartPercent();
    // 速度
    double speed = (startPercent * 9.0 / 16.0 + startPercent) / durationInteger;
    // startPercent cancels out here: startPercent / speed equals duration * 16 / 25. The estimate
    // is therefore 64% of the duration, rounded to the nearest 100. For example, 1000 gives 640
    // and then 600. It is computed from the duration directly, so a startPercent of 0 gives the
    // same estimate.
    return (int) Math
        .round(durationInteger * 16.0 / 25.0 / 100.0) * 100;
  }

  // 起点在上下边缘时，按起点百分比估算跑到边缘的时长，结果取整到 100
  private int startTopOrBottomCulCurrentDuration(MoveEditAction editAction) {
    // Same null rule as startLeftOrRightCulCurrentDuration.
    Integer durationInteger = editAction.getDuration();
    if (durationInteger == null) {
      return 0;
    }
    Integer startPercent = editAction.getStartPercent();
    // 速度
    double speed = (startPercent * 16.0 / 9.0 + startPercent) / durationInteger;
    // The same cancellation happens with 9 / 25, so the estimate is 36% of the duration rounded to
    // the nearest 100. For example, 1000 gives 360 and then 400. A startPercent of 0 again gives
    // the same estimate.
    return (int) Math
        .round(durationInteger * 9.0 / 25.0 / 100.0) * 100;
  }

  /**
   * Parses remote records in order. A stop record without a border depends on the actions already
   * converted, so the order of the input matters.
   */
  public List<EditAction> convertToEditAction(final List<RemoteActionRef> actionRefs) {
    List<EditAction> editActions = new ArrayList<>();
    for (RemoteActionRef actionRef : actionRefs) {
      EditAction editAction = null;
      // Any exception from a record, such as a non-numeric duration or percent, an unknown border
      // name or a missing field, is printed and that record is skipped; the rest still convert.
      try {
        // Talk records need duration, percent and borderType; borderType is upper-cased before the
        // enum lookup, so lower-case names are accepted.
        if ("talk".equals(actionRef.ref)) {        // actionRef talk 动作
          editAction = new TalkEditAction.
              Builder()
              .duration(Integer.parseInt(actionRef.duration))
              .content(actionRef.content)
              .percent(Integer.parseInt(actionRef.percent))
              .borderType(BorderType.valueOf(actionRef.borderType.toUpperCase()))
              .build();
        } else if ("stop".equals(actionRef.ref)) {        //actionRef stop 动作
          String borderType;
          String percent;
          // A stop with no border takes the end border and end percent of the last action
          // converted so far, or BOTTOM at 50 if there is none yet. Records dropped by the catch
          // below do not count as earlier actions.
          if ((actionRef.borderType == null || actionRef.borderType.isEmpty())) {
            if (editActions.isEmpty()) {
              borderType = String.valueOf(BorderType.BOTTOM);
              percent = String.valueOf(50);
            } else {
              borderType = String.valueOf(editActions.get(editActions.size() - 1).getEndBorder());
              percent = String.valueOf(editActions.get(editActions.size() - 1).getEndPercent());
            }
          } else {
            // With a border given, the record's own percent is used and must parse as an integer.
            borderType = actionRef.borderType.toUpperCase();
            percent = actionRef.percent;
          }
          editAction = new StopEditAction.Buidler()
              .duration(Integer.parseInt(actionRef.duration))
              .percent(Integer.parseInt(percent))
              .borderType(BorderType.valueOf(borderType))
              .build();
        } else {
          // Any other ref is read as a move from startBorderType and startPercent to borderType
          // and percent; isJump equal to 1 marks a jump, any other value a wall walk.
          editAction = new MoveEditAction.Buidler()
              .duration(Integer.parseInt(actionRef.duration))
              .startPercent(Integer.parseInt(actionRef.startPercent))
              .startBorder(BorderType.valueOf(actionRef.startBorderType.toUpperCase()))
              .endPercent(Integer.parseInt(actionRef.percent))
              .endBorder(BorderType.valueOf(actionRef.borderType.toUpperCase()))
              .type(actionRef.isJump == 1 ?
                  MoveEditAction.MoveEditActionType.JUMP :
                  MoveEditAction.MoveEditActionType.WALL_WALK)
              .build();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (editAction != null) {
        editActions.add(editAction);
      }
    }
    return editActions;
  }

  /**
   * Expands edit actions into poses in order. Talk and stop actions go to addTalkOrStopLocation,
   * which reads the last pose already in the list, so their output depends on what came before;
   * every other action is cast to MoveEditAction.
   */
  public List<ActionPose> inflateAction(final List<EditAction> editActions) {
    List<ActionPose> actionRefs = new ArrayList<>();
    for (EditAction editAction : editActions) {
      if (editAction instanceof TalkEditAction) {    // {@code talkEditAction}
        addTalkOrStopLocation(editAction, actionRefs, true);
        continue;
      }
      if (editAction instanceof StopEditAction) {    // 停下的动作
        addTalkOrStopLocation(editAction, actionRefs, false);
        continue;
      }
      // 动作是   {@link MoveEditAction}
      final MoveEditAction moveEditAction = (MoveEditAction) editAction;
      // Jumps are expanded here; walks go to convertEditAction2Action in the final else.
      if (moveEditAction.getType() == MoveEditAction.MoveEditActionType.JUMP) {    // jump action
        // 分几个类别
        // 1.在同一个边缘
        // 1.1 位置相同
        // 1.2 位置不同
        // 2.在不同边缘
        if (moveEditAction.getStartBorder().equals(moveEditAction.getEndBorder())) {
          // Same border and same spot: on the top or bottom the poses are 5 units standing, a jump
          // for the duration minus 10 and a 5-unit jump, all POSITIVE; on a wall they are 10 units
          // at the start and the rest at the end.
          if (moveEditAction.getStartPercent().equals(moveEditAction.getEndPercent())) {  // 1.1 位置相同
            if (moveEditAction.getStartBorder().equals(BorderType.BOTTOM)
                || moveEditAction.getStartBorder().equals(BorderType.TOP)) {
              // 起点位置动作
              final ActionPose startActionRef = getLocationEditActionRefByStart(
                  moveEditAction, Direction.POSITIVE,
                  5);
              actionRefs.add(startActionRef);
              // 跳的动作
              final ActionPose jumpActionRef = getJumpActionRefByEnd(moveEditAction,
                  Direction.POSITIVE,
                  moveEditAction.getDuration() - 10);
              actionRefs.add(jumpActionRef);
              final ActionPose behalfJumpActionRef = getJumpActionRefByEnd(
                  moveEditAction, Direction.POSITIVE, (5));
              actionRefs.add(behalfJumpActionRef);
            } else {
              // 起点位置动作
              final ActionPose startActionRef = getLocationEditActionRefByStart(
                  moveEditAction, Direction.POSITIVE,
                  10);
              actionRefs.add(startActionRef);
              // 结束位置动作
              final ActionPose jumpActionRef = getLocationEditActionRefByEnd(moveEditAction,
                  Direction.POSITIVE,
                  editAction.getDuration() - 10);
              actionRefs.add(jumpActionRef);
            }
          } else {      // 1.2 位置不同
            // Same border, different spot. On the top or bottom a higher end percent means
            // NEGATIVE and anything else POSITIVE, and all three poses share it. Example: 20 to 70
            // over 1000 gives 5, 990 and 5 units, all NEGATIVE.
            if (moveEditAction.getStartBorder().equals(BorderType.TOP)
                || moveEditAction.getStartBorder().equals(BorderType.BOTTOM)) {
              // 确定是要向上还是向下
              Direction direction;
              if (moveEditAction.getEndPercent() > moveEditAction.getStartPercent()) {
                direction = Direction.NEGATIVE;
              } else {
                direction = Direction.POSITIVE;
              }
              // 增加第一个位置动作
              final ActionPose locationEditActionRefByStart = getLocationEditActionRefByStart(
                  moveEditAction,
                  direction, (5));
              actionRefs.add(locationEditActionRefByStart);
              // 跳的动作
              final ActionPose jumpActionRefByEnd = getJumpActionRefByEnd(moveEditAction,
                  direction,
                  moveEditAction.getDuration() - 10);
              actionRefs.add(jumpActionRefByEnd);
              // 结束动作
              final ActionPose locationEditActionRefByEnd = getLocationEditActionRefByEnd(
                  moveEditAction,
                  direction, (5));
              actionRefs.add(locationEditActionRefByEnd);
            } else if (moveEditAction.getStartBorder().equals(BorderType.WALLLEFT)) {
              // 增加第一个位置动作
              final ActionPose locationEditActionRefByStart = getLocationEditActionRefByStart(
                  moveEditAction,
                  Direction.POSITIVE, (5));
              // On the left wall the jump pose is NEGATIVE while both standing poses are POSITIVE,
              // whatever the percents.
              actionRefs.add(locationEditActionRefByStart);
              // 跳的动作
              final ActionPose jumpActionRefByEnd = getJumpActionRefByEnd(moveEditAction,
                  Direction.NEGATIVE,
                  moveEditAction.getDuration() - 10);
              actionRefs.add(jumpActionRefByEnd);
              // 结束动作
              final ActionPose locationEditActionRefByEnd = getLocationEditActionRefByEnd(
                  moveEditAction,
                  Direction.POSITIVE, (5));
              actionRefs.add(locationEditActionRefByEnd);
            } else {
              // 增加第一个位置动作
              final ActionPose locationEditActionRefByStart = getLocationEditActionRefByStart(
                  moveEditAction,
                  Direction.POSITIVE, (5));
              // The right wall, and any other border, uses POSITIVE for all three poses.
              actionRefs.add(locationEditActionRefByStart);
              // 跳的动作
              final ActionPose jumpActionRefByEnd = getJumpActionRefByEnd(moveEditAction,
                  Direction.POSITIVE,
                  moveEditAction.getDuration() - 10);
              actionRefs.add(jumpActionRefByEnd);
              // 结束动作
              final ActionPose locationEditActionRefByEnd = getLocationEditActionRefByEnd(
                  moveEditAction,
                  Direction.POSITIVE, (5));
              actionRefs.add(locationEditActionRefByEnd);
            }
          }
        } else {      //  在不同边缘
          // Different borders. Pairs starting on the top, plus left wall to bottom, use fall
          // poses; every other pair uses jump poses. When the end lands on the corner shared with
          // the start border, the four-argument helpers keep the jump or fall on the start border
          // at that corner's percent.
          BorderType startBorder = moveEditAction.getStartBorder();
          BorderType endBorder = moveEditAction.getEndBorder();
          Integer endPercent = moveEditAction.getEndPercent();
          // 下边缘到右边缘
          if (startBorder == BorderType.BOTTOM
              && endBorder == BorderType.WALLRIGHT) {
            // Bottom to right wall meet where the wall percent is 0; the jump then stays on the
            // bottom at 100.
            if (endPercent == 0) {    // 计算jump action
              addJumpActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  Direction.POSITIVE, 100, actionRefs);
            } else {
              addJumpActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  actionRefs);
            }
          }
          // 下边缘到左边缘
          if (startBorder == BorderType.BOTTOM
              && endBorder == BorderType.WALLLEFT) {
            // Bottom to left wall meet where both percents are 0.
            if (endPercent == 0) {    // 计算jump action
              addJumpActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  Direction.POSITIVE, 0, actionRefs);
            } else {
              addJumpActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  actionRefs);
            }
          }
          // 左边缘到上边缘
          if (startBorder == BorderType.WALLLEFT
              && endBorder == BorderType.TOP) {
            // Left wall to top meet at top percent 0, and the jump stays on the wall at 100.
            if (endPercent == 0) {    // 计算jump action
              addJumpActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  Direction.NEGATIVE, 100, actionRefs);
            } else {
              addJumpActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  actionRefs);
            }
          }
          // 右边缘到上边缘
          if (startBorder == BorderType.WALLRIGHT
              && endBorder == BorderType.TOP) {
            // Right wall to top meet where both percents are 100.
            if (endPercent == 100) {    // 计算jump action
              addJumpActionReal3Action(moveEditAction,
                  Direction.POSITIVE,
                  Direction.POSITIVE, 100, actionRefs);
            } else {
              addJumpActionReal3Action(moveEditAction,
                  Direction.POSITIVE,
                  actionRefs);
            }
          }
          // 上边缘到右边缘
          if (startBorder == BorderType.TOP
              && endBorder == BorderType.WALLRIGHT) {
            // Top to right wall meet at wall percent 100, and the fall stays on the top at 100.
            if (endPercent == 100) {    // 计算fall action
              addFallActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  Direction.NEGATIVE, 100, actionRefs);
            } else {
              addFallActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  actionRefs);
            }
          }
          // 上边缘到左边缘
          if (startBorder == BorderType.TOP
              && endBorder == BorderType.WALLLEFT) {
            // Top to left wall meet at wall percent 100, and the fall stays on the top at 0.
            if (endPercent == 100) {    // 计算fall action
              addFallActionReal3Action(moveEditAction,
                  Direction.POSITIVE,
                  Direction.NEGATIVE, 0, actionRefs);
            } else {
              addFallActionReal3Action(moveEditAction,
                  Direction.POSITIVE,
                  actionRefs);
            }
          }
          // 左边缘到下边缘
          if (startBorder == BorderType.WALLLEFT
              && endBorder == BorderType.BOTTOM) {
            // Left wall to bottom meet where both percents are 0.
            if (endPercent == 0) {    // 计算fall action
              addFallActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  Direction.NEGATIVE, 0, actionRefs);
            } else {
              addFallActionReal3Action(moveEditAction,
                  Direction.NEGATIVE,
                  actionRefs);
            }
          }
          // 右边缘到下边缘
          if (startBorder == BorderType.WALLRIGHT
              && endBorder == BorderType.BOTTOM) {
            // Right wall to bottom meet at bottom percent 100, and the jump stays on the wall at
            // 0.
            if (endPercent == 100) {    // 计算jump action
              addJumpActionReal3Action(moveEditAction,
                  Direction.POSITIVE,
                  Direction.NEGATIVE, 0, actionRefs);
            } else {
              addJumpActionReal3Action(moveEditAction,
                  Direction.POSITIVE,
                  actionRefs);
            }
          }
          // 左边到右边
          if (startBorder == BorderType.WALLLEFT
              && endBorder == BorderType.WALLRIGHT) {
            // Jumps between the two walls have no corner case and use the three-pose split: left
            // to right POSITIVE, right to left NEGATIVE.
            addJumpActionReal3Action(moveEditAction,
                Direction.POSITIVE,
                actionRefs);
          }
          // 右边到左边
          if (startBorder == BorderType.WALLRIGHT
              && endBorder == BorderType.WALLLEFT) {
            addJumpActionReal3Action(moveEditAction,
                Direction.NEGATIVE,
                actionRefs);
          }
          // 上边到下边
          if (startBorder == BorderType.TOP
              && endBorder == BorderType.BOTTOM) {
            // 确定是要向上还是向下
            Direction direction;
            // Top to bottom: a start percent at or above the end gives POSITIVE, otherwise
            // NEGATIVE; the three poses are built inline with a fall aimed at the end point.
            if (moveEditAction.getStartPercent() >= moveEditAction
                .getEndPercent()) {
              direction = Direction.POSITIVE;
            } else {
              direction = Direction.NEGATIVE;
            }
            // 增加第一个位置动作
            final ActionPose locationEditActionRefByStart = getLocationEditActionRefByStart(
                moveEditAction,
                direction, (5));
            actionRefs.add(locationEditActionRefByStart);
            // fall 动作
            final ActionPose jumpActionRefByEnd = getFallActionRefByEnd(moveEditAction,
                direction,
                moveEditAction.getDuration() - 10);
            actionRefs.add(jumpActionRefByEnd);
            // 结束动作
            final ActionPose locationEditActionRefByEnd = getLocationEditActionRefByEnd(
                moveEditAction,
                direction, (5));
            actionRefs.add(locationEditActionRefByEnd);
          }
          // 下边到上边
          if (startBorder == BorderType.BOTTOM
              && endBorder == BorderType.TOP) {
            // 确定是要向上还是向下
            Direction direction;
            // Bottom to top uses the same direction rule but a jump through
            // addJumpActionReal3Action.
            if (moveEditAction.getStartPercent() >= moveEditAction.getEndPercent()) {
              direction = Direction.POSITIVE;
            } else {
              direction = Direction.NEGATIVE;
            }
            addJumpActionReal3Action(moveEditAction,
                direction,
                actionRefs);
          }
        }
      } else {      // 普通的移动WalkInfo动作
        // 就按照常规动作那样走
        final List<ActionPose> actionRefList = convertEditAction2Action(
            moveEditAction);
        // Walk poses are appended as one block after the poses of earlier actions.
        actionRefs.addAll(actionRefList);
      }
    }
    return actionRefs;
  }

  /**
   * Appends three poses for a talk or stop: 5 units at the start, 5 at the end point, and the talk
   * or stop itself for the duration minus 10. Example: 3000 gives 5, 5 and 2990.
   */
  public void addTalkOrStopLocation(EditAction editAction,
                                    List<ActionPose> actionRefs, boolean isTalk) {
    // With earlier poses, the direction is copied from the last one, upper-cased for the enum
    // lookup, so it carries over from the previous action; an empty list starts POSITIVE.
    if (actionRefs.size() > 0) {
      final ActionPose actionRef = actionRefs.get(actionRefs.size() - 1);
      // 起点位置动作，方向沿用上一个动作
      final ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
          Direction.valueOf(
              actionRef.getDirection().toUpperCase()),
          5);
      actionRefs.add(startActionRef);
      // 增加位置动作
      final ActionPose talkActionRef = getLocationEditActionRefByEnd(editAction,
          Direction.valueOf(actionRef.getDirection().toUpperCase()),
          5);
      actionRefs.add(talkActionRef);
    } else {
      // 起点位置动作
      final ActionPose startActionRef = getLocationEditActionRefByStart(editAction,
          Direction.POSITIVE, 5);
      actionRefs.add(startActionRef);
      // 增加位置动作
      final ActionPose behalfJumpActionRef = getLocationEditActionRefByEnd(editAction,
          Direction.POSITIVE, 5);
      actionRefs.add(behalfJumpActionRef);
    }
    // talk 或 stop 动作
    final ActionPose talkOrStopActionRef = new ActionPose();
    talkOrStopActionRef.setRef(isTalk ? "talk" : "stop");
    talkOrStopActionRef.setDuration(String.valueOf(editAction.getDuration() - 10));
    // Content is copied only for talk actions; stop poses carry none.
    if (editAction instanceof TalkEditAction) {
      talkOrStopActionRef.setContent(((TalkEditAction) editAction).getContent());
    }
    // The direction is taken from the end standing pose added just above.
    talkOrStopActionRef.setDirection(actionRefs.isEmpty() ? Direction.POSITIVE.name()
        : actionRefs.get(actionRefs.size() - 1).getDirection());
    // Only the border is set, from the action's start border; this pose gets no percent.
    talkOrStopActionRef.setBorderType(editAction.getStartBorder().name());
    actionRefs.add(talkOrStopActionRef);
  }

  /**
   * Completes a walk pose built by the caller: sets its border to the end border and its direction
   * from the flag, leaving ref, duration and percent as the caller set them.
   */
  private void setRefWithoutRef(ActionPose actionRef, MoveEditAction editAction, boolean isPositive) {
    actionRef.setBorderType(editAction.getEndBorder().toString());
    actionRef.setDirection((isPositive ? Direction.POSITIVE : Direction.NEGATIVE).name());
  }

}
