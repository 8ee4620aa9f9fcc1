/*
 * Holds a static instance slot and a DirectionService field, with no logic of its own.
 */
package app.core.common.shared.support.util;

import com.sydevan.gms.direction.network.DirectionService;

public final class DirectionServiceHolder {

    public static DirectionServiceHolder instance;
    public DirectionService directionService;
}
