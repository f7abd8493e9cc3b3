// Stand-in for the Create mod's KineticBlockEntity: notes when its kinetics are attached.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.entity.BlockEntity;

public class KineticBlockEntity extends BlockEntity {
    private boolean kineticsAttached;

    public void attachKinetics() {
        kineticsAttached = true;
    }

    public boolean isKineticsAttached() {
        return kineticsAttached;
    }
}
