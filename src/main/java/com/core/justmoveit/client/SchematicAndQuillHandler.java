package com.core.justmoveit.client;

import java.util.UUID;

/**
 * Client-side state of the quill: the id of the structure the server holds for this player.
 */
public class SchematicAndQuillHandler {
    private static UUID currentStructureId;

    public static void setCurrentStructureId(UUID structureId) {
        currentStructureId = structureId;
    }

    public static UUID getCurrentStructureId() {
        return currentStructureId;
    }
}
