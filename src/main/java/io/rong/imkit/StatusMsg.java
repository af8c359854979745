/*
 * Holds one mutable list of users, shared process-wide through a static field.
 */
package io.rong.imkit;

import io.rong.imkit.model.UsersDTO;

import java.util.ArrayList;
import java.util.List;

public class StatusMsg {
    public static List<UsersDTO> usersDTOList = new ArrayList<>();
}
