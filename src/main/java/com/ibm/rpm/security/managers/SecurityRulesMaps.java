/*
 * Builds two static lookup tables at class load, one for security groups and one for security
 * roles, each mapping a flat attribute index to a SecurityRule that lists other indexes to set
 * when that attribute is on and to clear when it is off. The static block fills both tables
 * through generateGroupRules and then generateRoleRules, and the two getters read them, building a
 * new SecurityRule for any index that has no key. applyBusinessRules takes an array of Integer bit
 * masks, one per level, and picks the group table for 7 levels or the role table for 26. It then
 * walks every bit of every level in ascending index order and applies each bit's rule to that same
 * array. Later bits are tested after earlier rules have already changed the masks, so the walk
 * order shapes the result.
 */
package com.ibm.rpm.security.managers;

import java.util.TreeMap;
import java.util.Iterator;

/**
 * Holds the attribute rules for security groups and for security roles as two static tables. Each
 * table is keyed by attribute index and built once at class load.
 */
public class SecurityRulesMaps {
    /**
     * The field is declared raw, so the diamond yields TreeMap<Object,Object>. All keys must be
     * Integer, because TreeMap compares keys by natural order and a key of another type would
     * throw ClassCastException on put or get. A put with an existing key replaces the earlier rule
     * without warning, and get returns null for an index that has no rule.
     */
    private static TreeMap securityGroupRules = new TreeMap<>();
    /**
     * This map is filled by generateRoleRules from the static block, separately from the group
     * table.
     */
    private static TreeMap securityRoleRules = new TreeMap<>();

    /**
     * Holds 0, the clearanceLevelType value that makes applyBusinessRules look rules up in the
     * group table when it receives seven levels.
     */
    private static final int SECURITY_GROUP_CLEARANCE_LEVEL_TYPE = 0;
    /**
     * Holds 1, the clearanceLevelType value that makes applyBusinessRules look rules up in the
     * role table when it receives twenty-six levels.
     */
    private static final int SECURITY_ROLE_CLEARANCE_LEVEL_TYPE = 1;

    static {
        // Runs once when the class is loaded, and only after the map fields above are set, because
        // static initializers run in textual order. Moving this block above those field
        // declarations would make every put hit a null map. The JVM also serializes class
        // initialization, so no other thread sees the class before both tables are filled.
        generateGroupRules();
        // If generateGroupRules throws, this call is never reached. The class then fails to
        // initialize with ExceptionInInitializerError, and neither table can be used.
        generateRoleRules();
    }

    // One rule per attribute index; the set/reset indexes name the attributes that are
    // switched on or off together with it.
    private static void generateGroupRules() {
        // One variable is reused, so each rule must start with a fresh new SecurityRule. Without
        // it the same object would sit under two keys, and later set or reset additions would show
        // up in both.
        SecurityRule securityRule;
        // applyBusinessRules reads index 139 as args[5] bit 11, since 139 = 4 * 32 + 11. The seven
        // group levels span indexes 0 to 223, and the keys in this method are put in no numeric
        // order.
        securityRule = new SecurityRule();
        // The key passed to put must equal the attribute index set here, and nothing checks that
        // they match. A rule with no set or reset index, like this one, stands alone.
        securityRule.setAttributeIndex(139);
        securityGroupRules.put(new Integer(139), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(146);
        securityGroupRules.put(new Integer(146), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(142);
        securityGroupRules.put(new Integer(142), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(145);
        securityGroupRules.put(new Integer(145), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(143);
        securityGroupRules.put(new Integer(143), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(140);
        securityGroupRules.put(new Integer(140), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(141);
        securityGroupRules.put(new Integer(141), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(144);
        securityGroupRules.put(new Integer(144), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(154);
        securityGroupRules.put(new Integer(154), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(137);
        securityGroupRules.put(new Integer(137), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(149);
        securityGroupRules.put(new Integer(149), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(90);
        // Index 90 is args[3] bit 26 (90 = 2 * 32 + 26). Nothing is added to either list here, so
        // this bit is tested but this rule names no other bit to change.
        securityGroupRules.put(new Integer(90), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(76);
        securityGroupRules.put(new Integer(76), securityRule);
        securityRule = new SecurityRule();
        // Most linked attributes come in pairs. The odd index lists the even index just below it
        // to set, and the even index lists the odd one to reset, as with 51 here and 50 a few
        // rules down. The two halves of a pair sit in separate entries, so editing one without the
        // other breaks the symmetry.
        securityRule.setAttributeIndex(51);
        // 51 is args[2] bit 19 and 50 is bit 18, so applyBusinessRules tests 50 first. Trace with
        // bit 19 on and bit 18 off: index 50 is off, and its reset list clears bit 19. Index 51 is
        // then read as off, so its set list of 50 is not used, and both bits end off.
        securityRule.addSetAttributeIndexes(50);
        securityGroupRules.put(new Integer(51), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(53);
        // 53 (args[2] bit 21) lists 52 (bit 20) to set. Bit 20 is tested first and clears bit 21
        // when it is off, so by the time 53 is read as on, bit 20 is already on and the OR leaves
        // it unchanged.
        securityRule.addSetAttributeIndexes(52);
        securityGroupRules.put(new Integer(53), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(52);
        // Index 52 is args[2] bit 20, tested just before 53 at bit 21. If bit 20 is off, this
        // reset clears bit 21 before 53 is read, so 53 stays on only while 52 is on.
        securityRule.addResetAttributeIndexes(53);
        securityGroupRules.put(new Integer(52), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(50);
        // With bits 18 and 19 both on, index 50 is on and changes nothing, then 51 is on and sets
        // bit 18 again, which leaves the mask equal. With only bit 18 on, neither rule changes the
        // mask.
        securityRule.addResetAttributeIndexes(51);
        securityGroupRules.put(new Integer(50), securityRule);
        securityRule = new SecurityRule();
        // The direction is reversed for this pair. 135, the higher index, resets 134, and the rule
        // for 134 further down lists 135 to set. The usual pattern of the odd index setting the
        // even one does not hold here.
        securityRule.setAttributeIndex(135);
        // 135 is args[5] bit 7 and 134 is bit 6, so 134 is tested first. Trace with bit 6 on and
        // bit 7 off: 134 sets bit 7, then 135 is read as on and its reset list is not used, so
        // both end on. With bit 6 off and bit 7 on, neither list is used and only bit 7 stays on.
        securityRule.addResetAttributeIndexes(134);
        securityGroupRules.put(new Integer(135), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(92);
        securityGroupRules.put(new Integer(92), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(89);
        securityGroupRules.put(new Integer(89), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(69);
        securityGroupRules.put(new Integer(69), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(12);
        securityGroupRules.put(new Integer(12), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(147);
        securityGroupRules.put(new Integer(147), securityRule);
        securityRule = new SecurityRule();
        // This link runs one way only. 7 lists 9 to set, but the rule for 9 further down carries
        // no reset index.
        securityRule.setAttributeIndex(7);
        // 7 is args[1] bit 7, tested before 9 at bit 9. If bit 7 is on, bit 9 is set before its
        // own rule is reached. If bit 7 is off, nothing here touches bit 9, so bit 9 can stay on
        // by itself.
        securityRule.addSetAttributeIndexes(9);
        securityGroupRules.put(new Integer(7), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(153);
        securityGroupRules.put(new Integer(153), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(122);
        securityGroupRules.put(new Integer(122), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(133);
        securityGroupRules.put(new Integer(133), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(75);
        securityGroupRules.put(new Integer(75), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(98);
        // 98 and 97 are args[4] bits 2 and 1 (98 = 3 * 32 + 2). This group of four follows the
        // same order as 51, 53, 52, 50: the two odd indexes set their partners first, then the two
        // even ones reset them.
        securityRule.addSetAttributeIndexes(97);
        securityGroupRules.put(new Integer(98), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(100);
        securityRule.addSetAttributeIndexes(99);
        securityGroupRules.put(new Integer(100), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(99);
        // 99 is args[4] bit 3, tested before 100 at bit 4. Trace with args[4] = 16 (only bit 4
        // on): index 99 is off and clears bit 4, so args[4] becomes 0 before index 100 is read.
        securityRule.addResetAttributeIndexes(100);
        securityGroupRules.put(new Integer(99), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(97);
        securityRule.addResetAttributeIndexes(98);
        securityGroupRules.put(new Integer(97), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(43);
        // 43 and 42 are args[2] bits 11 and 10. With 45 and 44 at bits 13 and 12, this group of
        // four covers args[2] bits 10 to 13.
        securityRule.addSetAttributeIndexes(42);
        securityGroupRules.put(new Integer(43), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(45);
        securityRule.addSetAttributeIndexes(44);
        securityGroupRules.put(new Integer(45), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(44);
        // 44 at bit 12 resets 45 at bit 13. Example: args[2] = 8192 (only bit 13 on) becomes 0
        // when index 44 is tested, because bit 12 is off.
        securityRule.addResetAttributeIndexes(45);
        securityGroupRules.put(new Integer(44), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(42);
        securityRule.addResetAttributeIndexes(43);
        securityGroupRules.put(new Integer(42), securityRule);
        securityRule = new SecurityRule();
        // Index 130 is args[5] bit 2 (130 = 4 * 32 + 2), and this table gives it no links.
        securityRule.setAttributeIndex(130);
        securityGroupRules.put(new Integer(130), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(101);
        securityGroupRules.put(new Integer(101), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(150);
        securityGroupRules.put(new Integer(150), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(26);
        securityGroupRules.put(new Integer(26), securityRule);
        securityRule = new SecurityRule();
        // Index 1 is args[1] bit 1. Index 0 has no group key, so getSecurityGroupRule(0) returns a
        // new fallback rule, not a stored one.
        securityRule.setAttributeIndex(1);
        securityGroupRules.put(new Integer(1), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(121);
        securityGroupRules.put(new Integer(121), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(8);
        securityGroupRules.put(new Integer(8), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(3);
        securityGroupRules.put(new Integer(3), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(80);
        securityGroupRules.put(new Integer(80), securityRule);
        securityRule = new SecurityRule();
        // This has the same reversed direction as 135 and 134. 138 resets 136, and the rule for
        // 136 further down lists 138 to set. The two indexes are not adjacent, and 137 between
        // them has its own rule with no links.
        securityRule.setAttributeIndex(138);
        // 138 is args[5] bit 10 and 136 is bit 8. Trace with bit 8 on and bit 10 off: 136 sets bit
        // 10, then 138 reads as on, so its reset of 136 does not run. With bit 8 off and bit 10
        // on, neither list is used and bit 10 stays on alone.
        securityRule.addResetAttributeIndexes(136);
        securityGroupRules.put(new Integer(138), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(79);
        securityGroupRules.put(new Integer(79), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(83);
        securityGroupRules.put(new Integer(83), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(131);
        securityGroupRules.put(new Integer(131), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(102);
        securityGroupRules.put(new Integer(102), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(151);
        securityGroupRules.put(new Integer(151), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(2);
        securityGroupRules.put(new Integer(2), securityRule);
        securityRule = new SecurityRule();
        // Index 9 (args[1] bit 9) is named only by 7's set list and gets no reset index here.
        // Clearing bit 7 therefore does not clear bit 9 through these rules.
        securityRule.setAttributeIndex(9);
        securityGroupRules.put(new Integer(9), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(59);
        // 59 and 58 are args[2] bits 27 and 26. With 61 and 60 at bits 29 and 28, this group of
        // four covers args[2] bits 26 to 29.
        securityRule.addSetAttributeIndexes(58);
        securityGroupRules.put(new Integer(59), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(61);
        securityRule.addSetAttributeIndexes(60);
        securityGroupRules.put(new Integer(61), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(60);
        securityRule.addResetAttributeIndexes(61);
        securityGroupRules.put(new Integer(60), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(58);
        // 58 resets 59. Example: if args[2] has bit 27 on and bit 26 off, testing index 58 clears
        // bit 27, removing 134217728 (2 to the power 27) from the value.
        securityRule.addResetAttributeIndexes(59);
        securityGroupRules.put(new Integer(58), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(120);
        securityGroupRules.put(new Integer(120), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(35);
        // 35 and 34 are args[2] bits 3 and 2. With 37 and 36 at bits 5 and 4, this group covers
        // args[2] bits 2 to 5.
        securityRule.addSetAttributeIndexes(34);
        securityGroupRules.put(new Integer(35), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(37);
        securityRule.addSetAttributeIndexes(36);
        securityGroupRules.put(new Integer(37), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(36);
        securityRule.addResetAttributeIndexes(37);
        securityGroupRules.put(new Integer(36), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(34);
        // Example: args[2] = 8 (only bit 3 on). Index 34 at bit 2 is off and clears bit 3, so
        // args[2] is 0 when index 35 is read.
        securityRule.addResetAttributeIndexes(35);
        securityGroupRules.put(new Integer(34), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(72);
        securityGroupRules.put(new Integer(72), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(70);
        securityGroupRules.put(new Integer(70), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(47);
        // 47 and 46 are args[2] bits 15 and 14. With 49 and 48 at bits 17 and 16, this group
        // covers args[2] bits 14 to 17.
        securityRule.addSetAttributeIndexes(46);
        securityGroupRules.put(new Integer(47), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(49);
        securityRule.addSetAttributeIndexes(48);
        securityGroupRules.put(new Integer(49), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(48);
        securityRule.addResetAttributeIndexes(49);
        securityGroupRules.put(new Integer(48), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(46);
        // Index 46 is tested before 47, so an off bit 14 clears bit 15 before 47's set list could
        // run.
        securityRule.addResetAttributeIndexes(47);
        securityGroupRules.put(new Integer(46), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(19);
        securityGroupRules.put(new Integer(19), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(21);
        // 21 is args[1] bit 21 and 20 is bit 20. Because bit 20 is tested first and resets 21 when
        // off, 21 is only read as on when 20 is already on.
        securityRule.addSetAttributeIndexes(20);
        securityGroupRules.put(new Integer(21), securityRule);
        // 20 is the only rule with two reset indexes. It names both 21 and 93, and each of those
        // rules lists 20 to set. Dropping 93 here while the rule for 93 still sets 20 would leave
        // that link pointing one way only.
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(20);
        // Both resets run in one pass when args[1] bit 20 is off. They clear bit 21 in args[1] and
        // bit 29 in args[3], since 93 = 2 * 32 + 29.
        securityRule.addResetAttributeIndexes(21);
        // 93 is cleared while level 1 is still being walked. When level 3 is reached later, 93
        // reads as off and its set list of 20 is not used.
        securityRule.addResetAttributeIndexes(93);
        securityGroupRules.put(new Integer(20), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(124);
        securityGroupRules.put(new Integer(124), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(15);
        securityGroupRules.put(new Integer(15), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(17);
        // 17 and 16 are args[1] bits 17 and 16. This pair has only the two entries, with no
        // further partners.
        securityRule.addSetAttributeIndexes(16);
        securityGroupRules.put(new Integer(17), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(16);
        // Example: args[1] holding bit 17 but not bit 16 loses bit 17 (value 131072) when index 16
        // is tested.
        securityRule.addResetAttributeIndexes(17);
        securityGroupRules.put(new Integer(16), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(106);
        // 106 and 105 are args[4] bits 10 and 9. With 108 and 107 at bits 12 and 11, this group
        // covers args[4] bits 9 to 12.
        securityRule.addSetAttributeIndexes(105);
        securityGroupRules.put(new Integer(106), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(108);
        securityRule.addSetAttributeIndexes(107);
        securityGroupRules.put(new Integer(108), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(107);
        securityRule.addResetAttributeIndexes(108);
        securityGroupRules.put(new Integer(107), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(105);
        // 105 at bit 9 is tested first of the four, and if it is off it clears bit 10 before 106
        // is read.
        securityRule.addResetAttributeIndexes(106);
        securityGroupRules.put(new Integer(105), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(84);
        securityGroupRules.put(new Integer(84), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(115);
        // 115 and 114 are args[4] bits 19 and 18 (115 = 96 + 19).
        securityRule.addSetAttributeIndexes(114);
        securityGroupRules.put(new Integer(115), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(114);
        securityRule.addResetAttributeIndexes(115);
        securityGroupRules.put(new Integer(114), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(129);
        // 129 and 128 are args[5] bits 1 and 0, the first two bits of level 5.
        securityRule.addSetAttributeIndexes(128);
        securityGroupRules.put(new Integer(129), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(128);
        // Index 128 is the first bit tested in args[5], so its reset of 129 acts before any other
        // level 5 rule runs.
        securityRule.addResetAttributeIndexes(129);
        securityGroupRules.put(new Integer(128), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(126);
        // 126 and 125 are args[4] bits 30 and 29. The mask for bit 30 is 1 << 30 = 1073741824.
        securityRule.addSetAttributeIndexes(125);
        securityGroupRules.put(new Integer(126), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(125);
        securityRule.addResetAttributeIndexes(126);
        securityGroupRules.put(new Integer(125), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(119);
        // 119 and 118 are args[4] bits 23 and 22.
        securityRule.addSetAttributeIndexes(118);
        securityGroupRules.put(new Integer(119), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(118);
        securityRule.addResetAttributeIndexes(119);
        securityGroupRules.put(new Integer(118), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(18);
        securityGroupRules.put(new Integer(18), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(96);
        securityGroupRules.put(new Integer(96), securityRule);
        securityRule = new SecurityRule();
        // 93 is the second rule that sets 20, and the rule for 20 resets it along with 21.
        securityRule.setAttributeIndex(93);
        // 93 is args[3] bit 29, and 20 is args[1] bit 20. When bit 29 of args[3] is tested, level
        // 1 is already done, so setting bit 20 writes args[1] without 20's rule running again.
        securityRule.addSetAttributeIndexes(20);
        securityGroupRules.put(new Integer(93), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(111);
        securityGroupRules.put(new Integer(111), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(71);
        securityGroupRules.put(new Integer(71), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(4);
        securityGroupRules.put(new Integer(4), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(5);
        securityGroupRules.put(new Integer(5), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(132);
        securityGroupRules.put(new Integer(132), securityRule);
        securityRule = new SecurityRule();
        // This mirrors the rule for 135: 134 sets 135, while 135 resets 134.
        securityRule.setAttributeIndex(134);
        // Both halves of this pair index args[5], so the set and the reset write the same array
        // element that the loop is walking.
        securityRule.addSetAttributeIndexes(135);
        securityGroupRules.put(new Integer(134), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(103);
        securityGroupRules.put(new Integer(103), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(152);
        securityGroupRules.put(new Integer(152), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(136);
        // This mirrors the rule for 138: 136 sets 138, while 138 resets 136.
        securityRule.addSetAttributeIndexes(138);
        securityGroupRules.put(new Integer(136), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(86);
        securityGroupRules.put(new Integer(86), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(87);
        securityGroupRules.put(new Integer(87), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(85);
        securityGroupRules.put(new Integer(85), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(39);
        // 39 and 38 are args[2] bits 7 and 6. With 41 and 40 at bits 9 and 8, this group covers
        // args[2] bits 6 to 9.
        securityRule.addSetAttributeIndexes(38);
        securityGroupRules.put(new Integer(39), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(41);
        securityRule.addSetAttributeIndexes(40);
        securityGroupRules.put(new Integer(41), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(40);
        // Index 40 at bit 8 is tested before 41 at bit 9. An off bit 8 clears bit 9 before 41's
        // set list is reached.
        securityRule.addResetAttributeIndexes(41);
        securityGroupRules.put(new Integer(40), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(38);
        securityRule.addResetAttributeIndexes(39);
        securityGroupRules.put(new Integer(38), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(77);
        securityGroupRules.put(new Integer(77), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(6);
        securityGroupRules.put(new Integer(6), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(78);
        securityGroupRules.put(new Integer(78), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(65);
        // 65 and 64 are args[3] bits 1 and 0 (64 = 2 * 32).
        securityRule.addSetAttributeIndexes(64);
        securityGroupRules.put(new Integer(65), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(64);
        // Index 64 is the first bit tested in args[3], so an off bit 0 clears bit 1 before 65 is
        // read.
        securityRule.addResetAttributeIndexes(65);
        securityGroupRules.put(new Integer(64), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(113);
        // 113 and 112 are args[4] bits 17 and 16.
        securityRule.addSetAttributeIndexes(112);
        securityGroupRules.put(new Integer(113), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(112);
        securityRule.addResetAttributeIndexes(113);
        securityGroupRules.put(new Integer(112), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(123);
        // 123 and 91 form a pair although their numbers are far apart, and the rule for 91 below
        // resets 123. Pairs can only be read from the set and reset lists, not from the index
        // values.
        securityRule.addSetAttributeIndexes(91);
        securityGroupRules.put(new Integer(123), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(91);
        // 91 is args[3] bit 27 and 123 is args[4] bit 27. Since 123 - 91 = 32, one whole level,
        // the pair shares a bit number. 91 is tested first, and if it is off it clears bit 27 of
        // args[4] before level 4 is walked.
        securityRule.addResetAttributeIndexes(123);
        securityGroupRules.put(new Integer(91), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(117);
        // 117 and 116 are args[4] bits 21 and 20.
        securityRule.addSetAttributeIndexes(116);
        securityGroupRules.put(new Integer(117), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(116);
        securityRule.addResetAttributeIndexes(117);
        securityGroupRules.put(new Integer(116), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(14);
        securityGroupRules.put(new Integer(14), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(110);
        securityGroupRules.put(new Integer(110), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(68);
        securityGroupRules.put(new Integer(68), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(74);
        securityGroupRules.put(new Integer(74), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(56);
        securityGroupRules.put(new Integer(56), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(148);
        securityGroupRules.put(new Integer(148), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(30);
        securityGroupRules.put(new Integer(30), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(81);
        securityGroupRules.put(new Integer(81), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(27);
        securityGroupRules.put(new Integer(27), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(29);
        // 29 and 28 are args[1] bits 29 and 28.
        securityRule.addSetAttributeIndexes(28);
        securityGroupRules.put(new Integer(29), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(28);
        securityRule.addResetAttributeIndexes(29);
        securityGroupRules.put(new Integer(28), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(54);
        securityGroupRules.put(new Integer(54), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(73);
        securityGroupRules.put(new Integer(73), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(62);
        // 62 is args[2] bit 30, the last of the low rules. Level 2 bits 2 to 21 and 26 to 29 are
        // linked in groups of four, while 54, 56 and 62 at bits 22, 24 and 30 carry no links.
        securityGroupRules.put(new Integer(62), securityRule);

        // This block covers 160 to 179 and 192 to 211, so 155 to 159 and 180 to 191 get no rule at
        // all. All the odd rules come first, and their even mirrors follow from 192 on. Since
        // TreeMap sorts by key, the order of the puts has no effect on lookup or iteration; only a
        // repeated key would change the result.
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(193);
        // 193 and 192 are args[7] bits 1 and 0 (192 = 6 * 32). This block pairs args[7] bits 0 to
        // 19 and args[6] bits 0 to 19.
        securityRule.addSetAttributeIndexes(192);
        securityGroupRules.put(new Integer(193), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(195);
        securityRule.addSetAttributeIndexes(194);
        securityGroupRules.put(new Integer(195), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(197);
        securityRule.addSetAttributeIndexes(196);
        securityGroupRules.put(new Integer(197), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(199);
        securityRule.addSetAttributeIndexes(198);
        securityGroupRules.put(new Integer(199), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(201);
        securityRule.addSetAttributeIndexes(200);
        securityGroupRules.put(new Integer(201), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(203);
        securityRule.addSetAttributeIndexes(202);
        securityGroupRules.put(new Integer(203), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(205);
        securityRule.addSetAttributeIndexes(204);
        securityGroupRules.put(new Integer(205), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(207);
        securityRule.addSetAttributeIndexes(206);
        securityGroupRules.put(new Integer(207), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(209);
        securityRule.addSetAttributeIndexes(208);
        securityGroupRules.put(new Integer(209), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(211);
        securityRule.addSetAttributeIndexes(210);
        securityGroupRules.put(new Integer(211), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(161);
        // 161 and 160 are args[6] bits 1 and 0 (160 = 5 * 32).
        securityRule.addSetAttributeIndexes(160);
        securityGroupRules.put(new Integer(161), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(163);
        securityRule.addSetAttributeIndexes(162);
        securityGroupRules.put(new Integer(163), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(165);
        securityRule.addSetAttributeIndexes(164);
        securityGroupRules.put(new Integer(165), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(167);
        securityRule.addSetAttributeIndexes(166);
        securityGroupRules.put(new Integer(167), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(169);
        securityRule.addSetAttributeIndexes(168);
        securityGroupRules.put(new Integer(169), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(171);
        securityRule.addSetAttributeIndexes(170);
        securityGroupRules.put(new Integer(171), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(173);
        securityRule.addSetAttributeIndexes(172);
        securityGroupRules.put(new Integer(173), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(175);
        securityRule.addSetAttributeIndexes(174);
        securityGroupRules.put(new Integer(175), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(177);
        securityRule.addSetAttributeIndexes(176);
        securityGroupRules.put(new Integer(177), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(179);
        securityRule.addSetAttributeIndexes(178);
        // 179 and 178 are args[6] bits 19 and 18, the last pair of this kind in level 6.
        securityGroupRules.put(new Integer(179), securityRule);
        // These are the even-index mirrors of the odd rules above, in the same order. Each even
        // index resets the odd index one above it; for example, 192 resets 193, and 193 sets 192.
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(192);
        // Example: args[7] = 2 (bit 1 on, bit 0 off) becomes 0, because index 192 is off and
        // clears bit 1 before 193 is tested.
        securityRule.addResetAttributeIndexes(193);
        securityGroupRules.put(new Integer(192), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(194);
        securityRule.addResetAttributeIndexes(195);
        securityGroupRules.put(new Integer(194), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(196);
        securityRule.addResetAttributeIndexes(197);
        securityGroupRules.put(new Integer(196), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(198);
        securityRule.addResetAttributeIndexes(199);
        securityGroupRules.put(new Integer(198), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(200);
        securityRule.addResetAttributeIndexes(201);
        securityGroupRules.put(new Integer(200), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(202);
        securityRule.addResetAttributeIndexes(203);
        securityGroupRules.put(new Integer(202), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(204);
        securityRule.addResetAttributeIndexes(205);
        securityGroupRules.put(new Integer(204), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(206);
        securityRule.addResetAttributeIndexes(207);
        securityGroupRules.put(new Integer(206), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(208);
        securityRule.addResetAttributeIndexes(209);
        securityGroupRules.put(new Integer(208), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(210);
        securityRule.addResetAttributeIndexes(211);
        // 211 is args[7] bit 19, the highest group key. Group indexes 212 to 223 fall back to new
        // rules from getSecurityGroupRule.
        securityGroupRules.put(new Integer(210), securityRule);
        // These are the mirrors for 161 to 179, from 160 resetting 161 up to 178 resetting 179.
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(160);
        // Example: args[6] = 2 becomes 0 in the same way, since 160 at bit 0 is tested before 161.
        securityRule.addResetAttributeIndexes(161);
        securityGroupRules.put(new Integer(160), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(162);
        securityRule.addResetAttributeIndexes(163);
        securityGroupRules.put(new Integer(162), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(164);
        securityRule.addResetAttributeIndexes(165);
        securityGroupRules.put(new Integer(164), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(166);
        securityRule.addResetAttributeIndexes(167);
        securityGroupRules.put(new Integer(166), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(168);
        securityRule.addResetAttributeIndexes(169);
        securityGroupRules.put(new Integer(168), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(170);
        securityRule.addResetAttributeIndexes(171);
        securityGroupRules.put(new Integer(170), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(172);
        securityRule.addResetAttributeIndexes(173);
        securityGroupRules.put(new Integer(172), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(174);
        securityRule.addResetAttributeIndexes(175);
        securityGroupRules.put(new Integer(174), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(176);
        securityRule.addResetAttributeIndexes(177);
        securityGroupRules.put(new Integer(176), securityRule);
        securityRule = new SecurityRule();
        securityRule.setAttributeIndex(178);
        securityRule.addResetAttributeIndexes(179);
        // This is the last put for the group table. No code in this class removes keys, so the
        // group table keeps these entries for the life of the class.
        securityGroupRules.put(new Integer(178), securityRule);
    }

	// Builds the role rules keyed by attribute index; a later entry with the same index replaces the earlier one.
	private static void generateRoleRules() {
		// One local variable is reused for every block. Each block first assigns it a fresh
		// SecurityRule, so set and reset calls in a later block never reach a rule already stored
		// in the map.
		SecurityRule securityRoleRule;

		// A new object per block matters. If a block called the add methods without new, they
		// would change the rule already stored under the previous key, and two keys would share
		// one object.
		securityRoleRule = new SecurityRule();
		// The index given to the rule must equal the map key in the put below it. A lookup by key
		// would otherwise return a rule that reports a different attribute index.
		securityRoleRule.setAttributeIndex(110);
		// TreeMap matches keys with compareTo, not by identity. This new Integer is equal to any
		// other Integer 110, so a repeated index replaces the stored rule rather than adding a
		// second one.
		securityRoleRules.put(new Integer(110), securityRoleRule);

		// 220 is args[7] bit 28 (220 = 192 + 28). With 26 role levels, role indexes run from 0 to
		// 831.
		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(220);
		securityRoleRules.put(new Integer(220), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(212);
		securityRoleRules.put(new Integer(212), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 553 = 17 * 32 + 9 is args[18] bit 9, and 393 = 12 * 32 + 9 is args[13] bit 9. A gap of
		// 160 is 5 * 32, so each 160-gap pair links the same bit number in two levels five apart.
		securityRoleRule.setAttributeIndex(553);
		// The first linked pair. Rule 553 holds 393 in its set list, and the 393 rule next holds
		// 553 in its reset list. The gap is 553 - 393 = 160.
		securityRoleRule.addSetAttributeIndexes(393);
		securityRoleRules.put(new Integer(553), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(393);
		// The back link is written separately from the forward one above. Changing one side of a
		// pair leaves the other side as it is.
		securityRoleRule.addResetAttributeIndexes(553);
		// 393 in args[13] is tested before 553 in args[18]. If bit 9 of args[13] is off, this
		// reset clears bit 9 of args[18], and 553 then reads as off, so its set list is not used.
		securityRoleRules.put(new Integer(393), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(544);
		// 544 is args[18] bit 0 and 384 is args[13] bit 0. Together with 553 and 393, this run
		// covers args[18] bits 0 to 9 and args[13] bits 0 to 9.
		securityRoleRule.addSetAttributeIndexes(384);
		// This starts a run of pairs with the same 160 gap, 544 with 384 through 552 with 392.
		// Example: 548 - 160 = 388. Each partner is written out as a literal, not computed.
		securityRoleRules.put(new Integer(544), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(384);
		// Example: args[13] bit 0 off and args[18] = 1. Testing index 384 clears bit 0 of
		// args[18], leaving 0.
		securityRoleRule.addResetAttributeIndexes(544);
		securityRoleRules.put(new Integer(384), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(545);
		securityRoleRule.addSetAttributeIndexes(385);
		securityRoleRules.put(new Integer(545), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(385);
		securityRoleRule.addResetAttributeIndexes(545);
		securityRoleRules.put(new Integer(385), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(546);
		securityRoleRule.addSetAttributeIndexes(386);
		securityRoleRules.put(new Integer(546), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(386);
		securityRoleRule.addResetAttributeIndexes(546);
		securityRoleRules.put(new Integer(386), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(547);
		securityRoleRule.addSetAttributeIndexes(387);
		securityRoleRules.put(new Integer(547), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(387);
		securityRoleRule.addResetAttributeIndexes(547);
		securityRoleRules.put(new Integer(387), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(548);
		securityRoleRule.addSetAttributeIndexes(388);
		securityRoleRules.put(new Integer(548), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(388);
		securityRoleRule.addResetAttributeIndexes(548);
		// 388 is args[13] bit 4. An off bit 4 there clears mask 16 from args[18] when index 388 is
		// tested.
		securityRoleRules.put(new Integer(388), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(549);
		securityRoleRule.addSetAttributeIndexes(389);
		securityRoleRules.put(new Integer(549), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(389);
		securityRoleRule.addResetAttributeIndexes(549);
		securityRoleRules.put(new Integer(389), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(550);
		securityRoleRule.addSetAttributeIndexes(390);
		securityRoleRules.put(new Integer(550), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(390);
		securityRoleRule.addResetAttributeIndexes(550);
		securityRoleRules.put(new Integer(390), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(551);
		securityRoleRule.addSetAttributeIndexes(391);
		securityRoleRules.put(new Integer(551), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(391);
		securityRoleRule.addResetAttributeIndexes(551);
		securityRoleRules.put(new Integer(391), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(552);
		// 552 is args[18] bit 8, with partner 392 at args[13] bit 8.
		securityRoleRule.addSetAttributeIndexes(392);
		securityRoleRules.put(new Integer(552), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(392);
		securityRoleRule.addResetAttributeIndexes(552);
		securityRoleRules.put(new Integer(392), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(214);
		// 214 is args[7] bit 22. This key has no links in either list.
		securityRoleRules.put(new Integer(214), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(213);
		securityRoleRules.put(new Integer(213), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 128 is args[5] bit 0. In the role table it is a bare rule, while the group table links
		// 128 to 129. The two getters never share entries.
		securityRoleRule.setAttributeIndex(128);
		securityRoleRules.put(new Integer(128), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(225);
		// The first three-level chain. 225 sets both 150 and 182, 182 resets 225 and sets 150, and
		// 150 resets both higher ones. Each level resets every level above it and sets every level
		// below it.
		securityRoleRule.addSetAttributeIndexes(150);
		// 225 is args[8] bit 1, 182 is args[6] bit 22, and 150 is args[5] bit 22. Ascending order
		// tests 150 first, then 182, then 225.
		securityRoleRule.addSetAttributeIndexes(182);
		securityRoleRules.put(new Integer(225), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(182);
		// The middle link has both lists. It resets the top, 225, and sets the bottom, 150.
		securityRoleRule.addResetAttributeIndexes(225);
		// Trace with 150 on, 182 off and 225 on: index 182 is off and clears args[8] bit 1. Index
		// 225 then reads as off, so its set list does not run, and only 150 stays on.
		securityRoleRule.addSetAttributeIndexes(150);
		securityRoleRules.put(new Integer(182), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(150);
		securityRoleRule.addResetAttributeIndexes(182);
		// The bottom of the chain resets both upper levels and sets nothing, so it is the only
		// member with an empty set list.
		securityRoleRule.addResetAttributeIndexes(225);
		// If args[5] bit 22 is off, this rule clears both 182 and 225 before either is reached, so
		// the whole chain ends off.
		securityRoleRules.put(new Integer(150), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The first of three puts for 211 in a row. Each one replaces the one before, and 211 is
		// put twice more further down. With no set or reset entries, every version holds the same
		// content.
		securityRoleRule.setAttributeIndex(211);
		// 211 is args[7] bit 19. Each of these repeated puts stores a new object that has the same
		// index and no links added.
		securityRoleRules.put(new Integer(211), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// A repeat of key 211. The map keeps only the newest object, so the map's size does not
		// grow.
		securityRoleRule.setAttributeIndex(211);
		securityRoleRules.put(new Integer(211), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// A third consecutive put for 211. It has the same effect as the one before, apart from
		// the new object stored.
		securityRoleRule.setAttributeIndex(211);
		securityRoleRules.put(new Integer(211), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(221);
		// 221 is args[7] bit 29.
		securityRoleRules.put(new Integer(221), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(83);
		// Offset 64 pairs start here. 83 sets 19 and 19 resets 83, since 83 - 64 = 19. Most low
		// pairs below follow this gap, but not all of them.
		securityRoleRule.addSetAttributeIndexes(19);
		// 83 is args[3] bit 19 and 19 is args[1] bit 19. A gap of 64 is two whole levels, so the
		// pair shares bit 19.
		securityRoleRules.put(new Integer(83), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(19);
		securityRoleRule.addResetAttributeIndexes(83);
		// Index 19 is tested during the level 1 pass. If it is off, it clears bit 19 of args[3]
		// before level 3 is walked.
		securityRoleRules.put(new Integer(19), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(82);
		// 82 - 64 = 18. This is the same set/reset shape as 83 with 19.
		securityRoleRule.addSetAttributeIndexes(18);
		securityRoleRules.put(new Integer(82), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(18);
		securityRoleRule.addResetAttributeIndexes(82);
		securityRoleRules.put(new Integer(18), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(177);
		// The gap is 32 here, 177 - 145. The offset changes from group to group, so a partner
		// cannot be worked out from the index alone.
		securityRoleRule.addSetAttributeIndexes(145);
		// 177 is args[6] bit 17 and 145 is args[5] bit 17. A gap of 32 links the same bit in
		// adjacent levels.
		securityRoleRules.put(new Integer(177), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(145);
		securityRoleRule.addResetAttributeIndexes(177);
		// Example: args[5] bit 17 off with args[6] bit 17 on. Testing index 145 clears 131072 from
		// args[6].
		securityRoleRules.put(new Integer(145), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(224);
		// The first 224/178/146 chain, with gaps of 224 - 178 = 46 and 178 - 146 = 32. Later
		// blocks replace all three entries several times.
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		// 224 is args[8] bit 0, 178 is args[6] bit 18, and 146 is args[5] bit 18. So 178 and 146
		// sit on the same bit one level apart.
		securityRoleRules.put(new Integer(224), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addSetAttributeIndexes(146);
		// The middle level, 178, is tested after 146 but before 224.
		securityRoleRules.put(new Integer(178), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(146);
		securityRoleRule.addResetAttributeIndexes(178);
		securityRoleRule.addResetAttributeIndexes(224);
		// If args[5] bit 18 is off, this rule clears 178 and 224 before either of their rules
		// runs.
		securityRoleRules.put(new Integer(146), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(164);
		// 164 - 132 = 32. This pair is put again with the same content further down, which only
		// swaps in new objects.
		securityRoleRule.addSetAttributeIndexes(132);
		// 164 is args[6] bit 4 and 132 is args[5] bit 4.
		securityRoleRules.put(new Integer(164), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(132);
		securityRoleRule.addResetAttributeIndexes(164);
		securityRoleRules.put(new Integer(132), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 210 is also put again later with the same empty content.
		securityRoleRule.setAttributeIndex(210);
		// 210 is args[7] bit 18.
		securityRoleRules.put(new Integer(210), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 189 is put three times in this method, and all three are empty rules.
		securityRoleRule.setAttributeIndex(189);
		// 189 is args[6] bit 29.
		securityRoleRules.put(new Integer(189), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(77);
		// 77 - 64 = 13. This follows the 64-gap shape.
		securityRoleRule.addSetAttributeIndexes(13);
		// 77 is args[3] bit 13 and 13 is args[1] bit 13.
		securityRoleRules.put(new Integer(77), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(13);
		securityRoleRule.addResetAttributeIndexes(77);
		securityRoleRules.put(new Integer(13), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(81);
		// 81 - 64 = 17. 81 is args[3] bit 17, and 17 is args[1] bit 17.
		securityRoleRule.addSetAttributeIndexes(17);
		securityRoleRules.put(new Integer(81), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(17);
		securityRoleRule.addResetAttributeIndexes(81);
		securityRoleRules.put(new Integer(17), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// A bare rule, which sets only its own index and leaves both lists untouched. There are
		// many of these among the linked pairs.
		securityRoleRule.setAttributeIndex(67);
		securityRoleRules.put(new Integer(67), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(203);
		// 203 is args[7] bit 11.
		securityRoleRules.put(new Integer(203), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(14);
		securityRoleRules.put(new Integer(14), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(231);
		// 231 sets 22, a gap of 209, unlike the low pairs around it.
		securityRoleRule.addSetAttributeIndexes(22);
		// 231 is args[8] bit 7 and 22 is args[1] bit 22. Index 22 is tested far earlier, so an off
		// bit 22 clears args[8] bit 7 before 231 is reached.
		securityRoleRules.put(new Integer(231), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(22);
		// This 22 rule passes 231 to the reset list in both of these calls. How a repeated value
		// is stored depends on SecurityRule.
		securityRoleRule.addResetAttributeIndexes(231);
		securityRoleRule.addResetAttributeIndexes(231);
		// If SecurityRule keeps both copies, applyBusinessRules clears the same bit twice. The
		// second AND with the inverted mask leaves the value unchanged.
		securityRoleRules.put(new Integer(22), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(163);
		// 163 - 131 = 32. This pair is repeated with the same content twice more further down.
		securityRoleRule.addSetAttributeIndexes(131);
		// 163 is args[6] bit 3 and 131 is args[5] bit 3.
		securityRoleRules.put(new Integer(163), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(131);
		securityRoleRule.addResetAttributeIndexes(163);
		securityRoleRules.put(new Integer(131), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(166);
		// The first of four puts for 166. The map keeps only the last one, which also sets 134.
		securityRoleRule.addSetAttributeIndexes(134);
		// 166 is args[6] bit 6 and 134 is args[5] bit 6.
		securityRoleRules.put(new Integer(166), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(134);
		// Every 134 entry in this method resets 166, and none of them are changed by later puts.
		securityRoleRule.addResetAttributeIndexes(166);
		securityRoleRules.put(new Integer(134), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(76);
		// 76 - 64 = 12. This pair links args[3] bit 12 and args[1] bit 12.
		securityRoleRule.addSetAttributeIndexes(12);
		securityRoleRules.put(new Integer(76), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(12);
		securityRoleRule.addResetAttributeIndexes(76);
		securityRoleRules.put(new Integer(12), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(94);
		// 94 - 64 = 30.
		securityRoleRule.addSetAttributeIndexes(30);
		// 94 is args[3] bit 30 and 30 is args[1] bit 30.
		securityRoleRules.put(new Integer(94), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(30);
		securityRoleRule.addResetAttributeIndexes(94);
		securityRoleRules.put(new Integer(30), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(165);
		// 165 - 133 = 32. This pair is put again later.
		securityRoleRule.addSetAttributeIndexes(133);
		// 165 is args[6] bit 5 and 133 is args[5] bit 5.
		securityRoleRules.put(new Integer(165), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(133);
		securityRoleRule.addResetAttributeIndexes(165);
		securityRoleRules.put(new Integer(133), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(80);
		// 80 - 64 = 16. This pair links args[3] bit 16 and args[1] bit 16.
		securityRoleRule.addSetAttributeIndexes(16);
		securityRoleRules.put(new Integer(80), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(16);
		securityRoleRule.addResetAttributeIndexes(80);
		securityRoleRules.put(new Integer(16), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(87);
		// 87 - 64 = 23. This pair links args[3] bit 23 and args[1] bit 23.
		securityRoleRule.addSetAttributeIndexes(23);
		securityRoleRules.put(new Integer(87), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(23);
		securityRoleRule.addResetAttributeIndexes(87);
		securityRoleRules.put(new Integer(23), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(160);
		// 160 sets 45, a gap of 115. This same pair is put five times in all, each with identical
		// content.
		securityRoleRule.addSetAttributeIndexes(45);
		// 160 is args[6] bit 0 and 45 is args[2] bit 13, so this pair joins different bit numbers
		// four levels apart.
		securityRoleRules.put(new Integer(160), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(45);
		// Every 45 entry resets 160, so repeats of this pair only replace objects.
		securityRoleRule.addResetAttributeIndexes(160);
		// Index 45 is tested in the level 2 pass. If it is off, it clears args[6] bit 0 before
		// level 6 is walked.
		securityRoleRules.put(new Integer(45), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// A bare 129 rule. A later put gives 129 a reset of 161, and that later entry replaces
		// this one.
		securityRoleRule.setAttributeIndex(129);
		// 129 is args[5] bit 1.
		securityRoleRules.put(new Integer(129), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(84);
		// 84 sets 20, but its reverse entry (20 resets 84) comes after the 89/25 pair. Pairs need
		// not be adjacent, and the put order inside a method has no effect on TreeMap order.
		securityRoleRule.addSetAttributeIndexes(20);
		// 84 is args[3] bit 20 and 20 is args[1] bit 20, the same 64-gap shape as 83 and 19.
		securityRoleRules.put(new Integer(84), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(89);
		securityRoleRule.addSetAttributeIndexes(25);
		// 89 - 64 = 25. This pair links args[3] bit 25 and args[1] bit 25.
		securityRoleRules.put(new Integer(89), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(25);
		securityRoleRule.addResetAttributeIndexes(89);
		securityRoleRules.put(new Integer(25), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This is the reverse link for 84, whose forward link is two blocks above.
		securityRoleRule.setAttributeIndex(20);
		securityRoleRule.addResetAttributeIndexes(84);
		securityRoleRules.put(new Integer(20), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 40 is put again near the end with the same empty content.
		securityRoleRule.setAttributeIndex(40);
		// 40 is args[2] bit 8.
		securityRoleRules.put(new Integer(40), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(227);
		// The 227/180/148 chain has the same shape as 225/182/150. The gaps are 227 - 180 = 47 and
		// 180 - 148 = 32.
		securityRoleRule.addSetAttributeIndexes(148);
		securityRoleRule.addSetAttributeIndexes(180);
		// 227 is args[8] bit 3, 180 is args[6] bit 20, and 148 is args[5] bit 20.
		securityRoleRules.put(new Integer(227), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(180);
		// In this first 180 entry, 180 resets 227. The last 180 entry in the method drops that
		// reset.
		securityRoleRule.addResetAttributeIndexes(227);
		securityRoleRule.addSetAttributeIndexes(148);
		securityRoleRules.put(new Integer(180), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(148);
		// This first 148 entry resets both upper levels. Later 148 entries change this, and the
		// last one matches it again.
		securityRoleRule.addResetAttributeIndexes(180);
		securityRoleRule.addResetAttributeIndexes(227);
		securityRoleRules.put(new Integer(148), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Key 3 has only a bare rule. Small keys fall at the start of the map's sorted order
		// whatever their put position.
		securityRoleRule.setAttributeIndex(3);
		securityRoleRules.put(new Integer(3), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(79);
		// 79 - 64 = 15.
		securityRoleRule.addSetAttributeIndexes(15);
		// 79 is args[3] bit 15 and 15 is args[1] bit 15.
		securityRoleRules.put(new Integer(79), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(15);
		securityRoleRule.addResetAttributeIndexes(79);
		securityRoleRules.put(new Integer(15), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(97);
		// 97 sets 32, a gap of 65, while nearby pairs such as 94/30 use 64. The partner is always
		// written out, so this value stands as given.
		securityRoleRule.addSetAttributeIndexes(32);
		// 97 is args[4] bit 1 and 32 is args[2] bit 0. Since 65 = 2 * 32 + 1, the partner sits two
		// levels down and one bit lower.
		securityRoleRules.put(new Integer(97), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(32);
		securityRoleRule.addResetAttributeIndexes(97);
		securityRoleRules.put(new Integer(32), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(112);
		// 112 is args[4] bit 16.
		securityRoleRules.put(new Integer(112), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 155 is put five times in this method, always as an empty rule.
		securityRoleRule.setAttributeIndex(155);
		// 155 is args[5] bit 27.
		securityRoleRules.put(new Integer(155), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(489);
		// 489 with 329 opens a 160-gap run. The top index comes first, then 480 with 320 up to 488
		// with 328. Example: 484 - 160 = 324.
		securityRoleRule.addSetAttributeIndexes(329);
		// 489 is args[16] bit 9 and 329 is args[11] bit 9.
		securityRoleRules.put(new Integer(489), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(329);
		securityRoleRule.addResetAttributeIndexes(489);
		securityRoleRules.put(new Integer(329), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(480);
		securityRoleRule.addSetAttributeIndexes(320);
		// 480 is args[16] bit 0 and 320 is args[11] bit 0. This run covers args[16] and args[11]
		// bits 0 to 9.
		securityRoleRules.put(new Integer(480), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(320);
		securityRoleRule.addResetAttributeIndexes(480);
		securityRoleRules.put(new Integer(320), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(481);
		securityRoleRule.addSetAttributeIndexes(321);
		securityRoleRules.put(new Integer(481), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(321);
		securityRoleRule.addResetAttributeIndexes(481);
		securityRoleRules.put(new Integer(321), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(482);
		securityRoleRule.addSetAttributeIndexes(322);
		securityRoleRules.put(new Integer(482), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(322);
		securityRoleRule.addResetAttributeIndexes(482);
		securityRoleRules.put(new Integer(322), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(483);
		securityRoleRule.addSetAttributeIndexes(323);
		securityRoleRules.put(new Integer(483), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(323);
		securityRoleRule.addResetAttributeIndexes(483);
		securityRoleRules.put(new Integer(323), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(484);
		securityRoleRule.addSetAttributeIndexes(324);
		securityRoleRules.put(new Integer(484), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(324);
		securityRoleRule.addResetAttributeIndexes(484);
		securityRoleRules.put(new Integer(324), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(485);
		securityRoleRule.addSetAttributeIndexes(325);
		securityRoleRules.put(new Integer(485), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(325);
		securityRoleRule.addResetAttributeIndexes(485);
		securityRoleRules.put(new Integer(325), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(486);
		securityRoleRule.addSetAttributeIndexes(326);
		securityRoleRules.put(new Integer(486), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(326);
		securityRoleRule.addResetAttributeIndexes(486);
		securityRoleRules.put(new Integer(326), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(487);
		securityRoleRule.addSetAttributeIndexes(327);
		securityRoleRules.put(new Integer(487), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(327);
		securityRoleRule.addResetAttributeIndexes(487);
		securityRoleRules.put(new Integer(327), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(488);
		securityRoleRule.addSetAttributeIndexes(328);
		securityRoleRules.put(new Integer(488), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(328);
		securityRoleRule.addResetAttributeIndexes(488);
		// Example: args[11] bit 8 off and args[16] = 256. Testing index 328 clears bit 8, leaving
		// args[16] at 0.
		securityRoleRules.put(new Integer(328), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(125);
		// 125 is args[4] bit 29.
		securityRoleRules.put(new Integer(125), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(42);
		securityRoleRules.put(new Integer(42), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Later puts of 211, 210 and 189 with empty content only replace the objects stored above.
		securityRoleRule.setAttributeIndex(211);
		securityRoleRules.put(new Integer(211), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(210);
		securityRoleRules.put(new Integer(210), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(189);
		securityRoleRules.put(new Integer(189), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(171);
		securityRoleRules.put(new Integer(171), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(190);
		securityRoleRules.put(new Integer(190), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(55);
		securityRoleRules.put(new Integer(55), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(205);
		securityRoleRules.put(new Integer(205), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Seven identical puts for 75 in a row. After the last, only one entry exists for 75, and
		// it holds the object from the final block.
		securityRoleRule.setAttributeIndex(75);
		// 75 is args[3] bit 11.
		securityRoleRules.put(new Integer(75), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(75);
		securityRoleRules.put(new Integer(75), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(75);
		securityRoleRules.put(new Integer(75), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(75);
		securityRoleRules.put(new Integer(75), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(75);
		securityRoleRules.put(new Integer(75), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(75);
		securityRoleRules.put(new Integer(75), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(75);
		// This seventh block is the one whose object the map holds for 75.
		securityRoleRules.put(new Integer(75), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(56);
		securityRoleRules.put(new Integer(56), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(219);
		securityRoleRules.put(new Integer(219), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(86);
		securityRoleRules.put(new Integer(86), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(202);
		securityRoleRules.put(new Integer(202), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(192);
		// 192 is args[7] bit 0. In the role table it is bare, while the group table has 192 reset
		// 193. The result depends on which level count selects the table.
		securityRoleRules.put(new Integer(192), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(114);
		securityRoleRules.put(new Integer(114), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(185);
		securityRoleRules.put(new Integer(185), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(122);
		securityRoleRules.put(new Integer(122), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(181);
		securityRoleRules.put(new Integer(181), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(199);
		securityRoleRules.put(new Integer(199), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(194);
		securityRoleRules.put(new Integer(194), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(197);
		securityRoleRules.put(new Integer(197), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(200);
		securityRoleRules.put(new Integer(200), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(198);
		securityRoleRules.put(new Integer(198), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(201);
		securityRoleRules.put(new Integer(201), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(179);
		securityRoleRules.put(new Integer(179), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(168);
		// 168 sets 136, but the 136 rule that resets 168 is near the end of the method. Nothing
		// here ties the two blocks together.
		securityRoleRule.addSetAttributeIndexes(136);
		// 168 is args[6] bit 8 and 136 is args[5] bit 8.
		securityRoleRules.put(new Integer(168), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(193);
		securityRoleRules.put(new Integer(193), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(222);
		securityRoleRules.put(new Integer(222), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(196);
		securityRoleRules.put(new Integer(196), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(195);
		securityRoleRules.put(new Integer(195), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(156);
		securityRoleRules.put(new Integer(156), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(105);
		securityRoleRules.put(new Integer(105), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(119);
		securityRoleRules.put(new Integer(119), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(120);
		securityRoleRules.put(new Integer(120), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(103);
		securityRoleRules.put(new Integer(103), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(521);
		// 521 with 361 opens another 160-gap run, 512 with 352 up to 520 with 360. Example: 516 -
		// 160 = 356.
		securityRoleRule.addSetAttributeIndexes(361);
		// 521 is args[17] bit 9 and 361 is args[12] bit 9.
		securityRoleRules.put(new Integer(521), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(361);
		securityRoleRule.addResetAttributeIndexes(521);
		securityRoleRules.put(new Integer(361), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(512);
		securityRoleRule.addSetAttributeIndexes(352);
		// 512 is args[17] bit 0 and 352 is args[12] bit 0. This run covers bits 0 to 9 of both
		// levels.
		securityRoleRules.put(new Integer(512), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(352);
		securityRoleRule.addResetAttributeIndexes(512);
		securityRoleRules.put(new Integer(352), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(513);
		securityRoleRule.addSetAttributeIndexes(353);
		securityRoleRules.put(new Integer(513), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(353);
		securityRoleRule.addResetAttributeIndexes(513);
		securityRoleRules.put(new Integer(353), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(514);
		securityRoleRule.addSetAttributeIndexes(354);
		securityRoleRules.put(new Integer(514), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(354);
		securityRoleRule.addResetAttributeIndexes(514);
		securityRoleRules.put(new Integer(354), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(515);
		securityRoleRule.addSetAttributeIndexes(355);
		securityRoleRules.put(new Integer(515), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(355);
		securityRoleRule.addResetAttributeIndexes(515);
		securityRoleRules.put(new Integer(355), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(516);
		securityRoleRule.addSetAttributeIndexes(356);
		securityRoleRules.put(new Integer(516), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(356);
		securityRoleRule.addResetAttributeIndexes(516);
		securityRoleRules.put(new Integer(356), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(517);
		securityRoleRule.addSetAttributeIndexes(357);
		securityRoleRules.put(new Integer(517), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(357);
		securityRoleRule.addResetAttributeIndexes(517);
		securityRoleRules.put(new Integer(357), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(518);
		securityRoleRule.addSetAttributeIndexes(358);
		securityRoleRules.put(new Integer(518), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(358);
		securityRoleRule.addResetAttributeIndexes(518);
		securityRoleRules.put(new Integer(358), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(519);
		securityRoleRule.addSetAttributeIndexes(359);
		securityRoleRules.put(new Integer(519), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(359);
		securityRoleRule.addResetAttributeIndexes(519);
		securityRoleRules.put(new Integer(359), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(520);
		securityRoleRule.addSetAttributeIndexes(360);
		securityRoleRules.put(new Integer(520), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(360);
		securityRoleRule.addResetAttributeIndexes(520);
		securityRoleRules.put(new Integer(360), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// A repeat of the first 224/178/146 chain with the same lists. It swaps in new objects,
		// and later repeats replace these too.
		securityRoleRule.setAttributeIndex(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		// The two set indexes land in different levels, 5 and 6. The ORs give the same result in
		// whatever order the list returns them.
		securityRoleRules.put(new Integer(224), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRules.put(new Integer(178), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(146);
		securityRoleRule.addResetAttributeIndexes(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRules.put(new Integer(146), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(118);
		// Here the lower index sets the higher one, 118 sets 130, the reverse of most pairs.
		// Direction cannot be read from the numbers.
		securityRoleRule.addSetAttributeIndexes(130);
		// 118 is args[4] bit 22 and 130 is args[5] bit 2. 118 is tested first, so if it is on it
		// sets 130 before 130's rule runs.
		securityRoleRules.put(new Integer(118), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(130);
		// 130 resets 118. This pair is put three times in all with the same content.
		securityRoleRule.addResetAttributeIndexes(118);
		// Trace with 118 on and 130 off: index 118 sets 130 first, so 130 reads as on and this
		// reset list is not used. With both off, the reset clears args[4] bit 22, which is already
		// off.
		securityRoleRules.put(new Integer(130), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This repeats the 163/131 pair with identical content.
		securityRoleRule.setAttributeIndex(163);
		securityRoleRule.addSetAttributeIndexes(131);
		securityRoleRules.put(new Integer(163), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(131);
		securityRoleRule.addResetAttributeIndexes(163);
		securityRoleRules.put(new Integer(131), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The second of five puts of the 160/45 pair.
		securityRoleRule.setAttributeIndex(160);
		securityRoleRule.addSetAttributeIndexes(45);
		securityRoleRules.put(new Integer(160), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(45);
		securityRoleRule.addResetAttributeIndexes(160);
		securityRoleRules.put(new Integer(45), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 162 is put three times in all, each time empty.
		securityRoleRule.setAttributeIndex(162);
		// 162 is args[6] bit 2.
		securityRoleRules.put(new Integer(162), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(445);
		// 445 with 285 opens a 160-gap run, 436 with 276 up to 444 with 284. Example: 440 - 160 =
		// 280.
		securityRoleRule.addSetAttributeIndexes(285);
		// 445 is args[14] bit 29 and 285 is args[9] bit 29 (285 = 256 + 29).
		securityRoleRules.put(new Integer(445), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(285);
		securityRoleRule.addResetAttributeIndexes(445);
		securityRoleRules.put(new Integer(285), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(436);
		securityRoleRule.addSetAttributeIndexes(276);
		// 436 is args[14] bit 20 and 276 is args[9] bit 20. This run covers bits 20 to 29 of both
		// levels.
		securityRoleRules.put(new Integer(436), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(276);
		securityRoleRule.addResetAttributeIndexes(436);
		securityRoleRules.put(new Integer(276), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(437);
		securityRoleRule.addSetAttributeIndexes(277);
		securityRoleRules.put(new Integer(437), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(277);
		securityRoleRule.addResetAttributeIndexes(437);
		securityRoleRules.put(new Integer(277), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(438);
		securityRoleRule.addSetAttributeIndexes(278);
		securityRoleRules.put(new Integer(438), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(278);
		securityRoleRule.addResetAttributeIndexes(438);
		securityRoleRules.put(new Integer(278), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(439);
		securityRoleRule.addSetAttributeIndexes(279);
		securityRoleRules.put(new Integer(439), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(279);
		securityRoleRule.addResetAttributeIndexes(439);
		securityRoleRules.put(new Integer(279), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(440);
		securityRoleRule.addSetAttributeIndexes(280);
		securityRoleRules.put(new Integer(440), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(280);
		securityRoleRule.addResetAttributeIndexes(440);
		securityRoleRules.put(new Integer(280), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(441);
		securityRoleRule.addSetAttributeIndexes(281);
		securityRoleRules.put(new Integer(441), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(281);
		securityRoleRule.addResetAttributeIndexes(441);
		securityRoleRules.put(new Integer(281), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(442);
		securityRoleRule.addSetAttributeIndexes(282);
		securityRoleRules.put(new Integer(442), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(282);
		securityRoleRule.addResetAttributeIndexes(442);
		securityRoleRules.put(new Integer(282), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(443);
		securityRoleRule.addSetAttributeIndexes(283);
		securityRoleRules.put(new Integer(443), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(283);
		securityRoleRule.addResetAttributeIndexes(443);
		securityRoleRules.put(new Integer(283), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(444);
		securityRoleRule.addSetAttributeIndexes(284);
		securityRoleRules.put(new Integer(444), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(284);
		securityRoleRule.addResetAttributeIndexes(444);
		securityRoleRules.put(new Integer(284), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(101);
		securityRoleRules.put(new Integer(101), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 208 is put five times in a row here and once more later. Each put replaces the last, and
		// all are empty.
		securityRoleRule.setAttributeIndex(208);
		// 208 is args[7] bit 16.
		securityRoleRules.put(new Integer(208), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(208);
		securityRoleRules.put(new Integer(208), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(208);
		securityRoleRules.put(new Integer(208), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(208);
		securityRoleRules.put(new Integer(208), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(208);
		securityRoleRules.put(new Integer(208), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Another repeat of the 224 chain with unchanged lists.
		securityRoleRule.setAttributeIndex(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		securityRoleRules.put(new Integer(224), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRules.put(new Integer(178), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(146);
		securityRoleRule.addResetAttributeIndexes(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRules.put(new Integer(146), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(204);
		securityRoleRules.put(new Integer(204), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The second 166 entry, with a set of 134 like the first. The last 166 entry replaces it.
		securityRoleRule.setAttributeIndex(166);
		securityRoleRule.addSetAttributeIndexes(134);
		securityRoleRules.put(new Integer(166), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(134);
		securityRoleRule.addResetAttributeIndexes(166);
		securityRoleRules.put(new Integer(134), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(157);
		securityRoleRules.put(new Integer(157), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(91);
		// 91 - 64 = 27.
		securityRoleRule.addSetAttributeIndexes(27);
		// 91 is args[3] bit 27 and 27 is args[1] bit 27.
		securityRoleRules.put(new Integer(91), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(27);
		securityRoleRule.addResetAttributeIndexes(91);
		securityRoleRules.put(new Integer(27), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(115);
		securityRoleRules.put(new Integer(115), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// A further repeat of the 224 chain with the same content.
		securityRoleRule.setAttributeIndex(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		securityRoleRules.put(new Integer(224), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRules.put(new Integer(178), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(146);
		securityRoleRule.addResetAttributeIndexes(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRules.put(new Integer(146), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(93);
		// 93 - 64 = 29.
		securityRoleRule.addSetAttributeIndexes(29);
		// 93 is args[3] bit 29 and 29 is args[1] bit 29.
		securityRoleRules.put(new Integer(93), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(29);
		securityRoleRule.addResetAttributeIndexes(93);
		securityRoleRules.put(new Integer(29), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The third 166 entry, still setting 134. It is replaced by the last one.
		securityRoleRule.setAttributeIndex(166);
		securityRoleRule.addSetAttributeIndexes(134);
		securityRoleRules.put(new Integer(166), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(134);
		securityRoleRule.addResetAttributeIndexes(166);
		securityRoleRules.put(new Integer(134), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This repeats the 165/133 pair.
		securityRoleRule.setAttributeIndex(165);
		securityRoleRule.addSetAttributeIndexes(133);
		securityRoleRules.put(new Integer(165), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(133);
		securityRoleRule.addResetAttributeIndexes(165);
		securityRoleRules.put(new Integer(133), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The third put of the 160/45 pair.
		securityRoleRule.setAttributeIndex(160);
		securityRoleRule.addSetAttributeIndexes(45);
		securityRoleRules.put(new Integer(160), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(45);
		securityRoleRule.addResetAttributeIndexes(160);
		securityRoleRules.put(new Integer(45), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(41);
		securityRoleRules.put(new Integer(41), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(161);
		// 161 sets 129, a gap of 32. The 129 entry after it replaces the earlier bare 129 rule.
		securityRoleRule.addSetAttributeIndexes(129);
		// 161 is args[6] bit 1 and 129 is args[5] bit 1.
		securityRoleRules.put(new Integer(161), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(129);
		// From here on, 129 holds a reset of 161 rather than being empty.
		securityRoleRule.addResetAttributeIndexes(161);
		// Index 129 is tested in the level 5 pass. If it is off, it clears args[6] bit 1 before
		// 161 is read.
		securityRoleRules.put(new Integer(129), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(92);
		// 92 - 64 = 28.
		securityRoleRule.addSetAttributeIndexes(28);
		// 92 is args[3] bit 28 and 28 is args[1] bit 28.
		securityRoleRules.put(new Integer(92), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(28);
		securityRoleRule.addResetAttributeIndexes(92);
		securityRoleRules.put(new Integer(28), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(155);
		securityRoleRules.put(new Integer(155), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(90);
		// 90 - 64 = 26. This pair is put again later with the same lists.
		securityRoleRule.addSetAttributeIndexes(26);
		// 90 is args[3] bit 26 and 26 is args[1] bit 26.
		securityRoleRules.put(new Integer(90), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(26);
		securityRoleRule.addResetAttributeIndexes(90);
		securityRoleRules.put(new Integer(26), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(151);
		securityRoleRules.put(new Integer(151), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(167);
		// 167 sets 135, while the 135 entry that resets 167 sits near the end of the method.
		securityRoleRule.addSetAttributeIndexes(135);
		// 167 is args[6] bit 7 and 135 is args[5] bit 7.
		securityRoleRules.put(new Integer(167), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(232);
		securityRoleRules.put(new Integer(232), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(162);
		securityRoleRules.put(new Integer(162), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(215);
		securityRoleRules.put(new Integer(215), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(126);
		securityRoleRules.put(new Integer(126), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(226);
		// The 226/184/152 chain follows the same three-level shape, with gaps of 42 and 32. It is
		// put only once.
		securityRoleRule.addSetAttributeIndexes(152);
		securityRoleRule.addSetAttributeIndexes(184);
		// 226 is args[8] bit 2, 184 is args[6] bit 24, and 152 is args[5] bit 24.
		securityRoleRules.put(new Integer(226), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(184);
		securityRoleRule.addResetAttributeIndexes(226);
		securityRoleRule.addSetAttributeIndexes(152);
		// Trace with 152 on, 184 off and 226 on: index 184 clears args[8] bit 2, so 226 reads as
		// off, and only 152 stays on.
		securityRoleRules.put(new Integer(184), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(152);
		securityRoleRule.addResetAttributeIndexes(184);
		securityRoleRule.addResetAttributeIndexes(226);
		// If args[5] bit 24 is off, this rule clears 184 and 226 before their own rules are
		// reached.
		securityRoleRules.put(new Integer(152), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(43);
		securityRoleRules.put(new Integer(43), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(211);
		securityRoleRules.put(new Integer(211), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Another put for 208 and one for 209 next. Both stay empty rules.
		securityRoleRule.setAttributeIndex(208);
		securityRoleRules.put(new Integer(208), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(209);
		// 209 is args[7] bit 17.
		securityRoleRules.put(new Integer(209), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(107);
		securityRoleRules.put(new Integer(107), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(531);
		// 531 with 371 opens a 160-gap run, 522 with 362 up to 530 with 370. Example: 526 - 160 =
		// 366.
		securityRoleRule.addSetAttributeIndexes(371);
		// 531 is args[17] bit 19 and 371 is args[12] bit 19.
		securityRoleRules.put(new Integer(531), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(371);
		securityRoleRule.addResetAttributeIndexes(531);
		securityRoleRules.put(new Integer(371), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(522);
		securityRoleRule.addSetAttributeIndexes(362);
		// 522 is args[17] bit 10 and 362 is args[12] bit 10. This run covers bits 10 to 19 of both
		// levels.
		securityRoleRules.put(new Integer(522), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(362);
		securityRoleRule.addResetAttributeIndexes(522);
		securityRoleRules.put(new Integer(362), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(523);
		securityRoleRule.addSetAttributeIndexes(363);
		securityRoleRules.put(new Integer(523), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(363);
		securityRoleRule.addResetAttributeIndexes(523);
		securityRoleRules.put(new Integer(363), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(524);
		securityRoleRule.addSetAttributeIndexes(364);
		securityRoleRules.put(new Integer(524), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(364);
		securityRoleRule.addResetAttributeIndexes(524);
		securityRoleRules.put(new Integer(364), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(525);
		securityRoleRule.addSetAttributeIndexes(365);
		securityRoleRules.put(new Integer(525), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(365);
		securityRoleRule.addResetAttributeIndexes(525);
		securityRoleRules.put(new Integer(365), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(526);
		securityRoleRule.addSetAttributeIndexes(366);
		securityRoleRules.put(new Integer(526), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(366);
		securityRoleRule.addResetAttributeIndexes(526);
		securityRoleRules.put(new Integer(366), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(527);
		securityRoleRule.addSetAttributeIndexes(367);
		securityRoleRules.put(new Integer(527), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(367);
		securityRoleRule.addResetAttributeIndexes(527);
		securityRoleRules.put(new Integer(367), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(528);
		securityRoleRule.addSetAttributeIndexes(368);
		securityRoleRules.put(new Integer(528), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(368);
		securityRoleRule.addResetAttributeIndexes(528);
		securityRoleRules.put(new Integer(368), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(529);
		securityRoleRule.addSetAttributeIndexes(369);
		securityRoleRules.put(new Integer(529), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(369);
		securityRoleRule.addResetAttributeIndexes(529);
		securityRoleRules.put(new Integer(369), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(530);
		securityRoleRule.addSetAttributeIndexes(370);
		securityRoleRules.put(new Integer(530), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(370);
		securityRoleRule.addResetAttributeIndexes(530);
		securityRoleRules.put(new Integer(370), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 206 is put three times in this method, all empty.
		securityRoleRule.setAttributeIndex(206);
		securityRoleRules.put(new Integer(206), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 51 is put again later with the same empty content.
		securityRoleRule.setAttributeIndex(51);
		// 51 is args[2] bit 19. The role table leaves it bare, while the group table has 51 set
		// 50.
		securityRoleRules.put(new Integer(51), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(108);
		securityRoleRules.put(new Integer(108), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(477);
		// 477 with 317 opens a 160-gap run, 468 with 308 up to 476 with 316. Example: 472 - 160 =
		// 312.
		securityRoleRule.addSetAttributeIndexes(317);
		// 477 is args[15] bit 29 and 317 is args[10] bit 29 (317 = 288 + 29).
		securityRoleRules.put(new Integer(477), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(317);
		securityRoleRule.addResetAttributeIndexes(477);
		securityRoleRules.put(new Integer(317), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(468);
		securityRoleRule.addSetAttributeIndexes(308);
		// 468 is args[15] bit 20 and 308 is args[10] bit 20. This run covers bits 20 to 29 of both
		// levels.
		securityRoleRules.put(new Integer(468), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(308);
		securityRoleRule.addResetAttributeIndexes(468);
		securityRoleRules.put(new Integer(308), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(469);
		securityRoleRule.addSetAttributeIndexes(309);
		securityRoleRules.put(new Integer(469), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(309);
		securityRoleRule.addResetAttributeIndexes(469);
		securityRoleRules.put(new Integer(309), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(470);
		securityRoleRule.addSetAttributeIndexes(310);
		securityRoleRules.put(new Integer(470), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(310);
		securityRoleRule.addResetAttributeIndexes(470);
		securityRoleRules.put(new Integer(310), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(471);
		securityRoleRule.addSetAttributeIndexes(311);
		securityRoleRules.put(new Integer(471), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(311);
		securityRoleRule.addResetAttributeIndexes(471);
		securityRoleRules.put(new Integer(311), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(472);
		securityRoleRule.addSetAttributeIndexes(312);
		securityRoleRules.put(new Integer(472), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(312);
		securityRoleRule.addResetAttributeIndexes(472);
		securityRoleRules.put(new Integer(312), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(473);
		securityRoleRule.addSetAttributeIndexes(313);
		securityRoleRules.put(new Integer(473), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(313);
		securityRoleRule.addResetAttributeIndexes(473);
		securityRoleRules.put(new Integer(313), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(474);
		securityRoleRule.addSetAttributeIndexes(314);
		securityRoleRules.put(new Integer(474), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(314);
		securityRoleRule.addResetAttributeIndexes(474);
		securityRoleRules.put(new Integer(314), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(475);
		securityRoleRule.addSetAttributeIndexes(315);
		securityRoleRules.put(new Integer(475), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(315);
		securityRoleRule.addResetAttributeIndexes(475);
		securityRoleRules.put(new Integer(315), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(476);
		securityRoleRule.addSetAttributeIndexes(316);
		securityRoleRules.put(new Integer(476), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(316);
		securityRoleRule.addResetAttributeIndexes(476);
		securityRoleRules.put(new Integer(316), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(139);
		securityRoleRules.put(new Integer(139), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(206);
		securityRoleRules.put(new Integer(206), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(155);
		securityRoleRules.put(new Integer(155), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This repeats the 90/26 pair. It only replaces objects.
		securityRoleRule.setAttributeIndex(90);
		securityRoleRule.addSetAttributeIndexes(26);
		securityRoleRules.put(new Integer(90), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(26);
		securityRoleRule.addResetAttributeIndexes(90);
		securityRoleRules.put(new Integer(26), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Four identical puts for 207. Only the last object is stored.
		securityRoleRule.setAttributeIndex(207);
		// 207 is args[7] bit 15.
		securityRoleRules.put(new Integer(207), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(207);
		securityRoleRules.put(new Integer(207), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(207);
		securityRoleRules.put(new Integer(207), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(207);
		securityRoleRules.put(new Integer(207), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(467);
		// 467 with 307 opens a 160-gap run, 458 with 298 up to 466 with 306. Example: 462 - 160 =
		// 302.
		securityRoleRule.addSetAttributeIndexes(307);
		// 467 is args[15] bit 19 and 307 is args[10] bit 19.
		securityRoleRules.put(new Integer(467), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(307);
		securityRoleRule.addResetAttributeIndexes(467);
		securityRoleRules.put(new Integer(307), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(458);
		securityRoleRule.addSetAttributeIndexes(298);
		// 458 is args[15] bit 10 and 298 is args[10] bit 10. This run covers bits 10 to 19 of both
		// levels.
		securityRoleRules.put(new Integer(458), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(298);
		securityRoleRule.addResetAttributeIndexes(458);
		securityRoleRules.put(new Integer(298), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(459);
		securityRoleRule.addSetAttributeIndexes(299);
		securityRoleRules.put(new Integer(459), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(299);
		securityRoleRule.addResetAttributeIndexes(459);
		securityRoleRules.put(new Integer(299), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(460);
		securityRoleRule.addSetAttributeIndexes(300);
		securityRoleRules.put(new Integer(460), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(300);
		securityRoleRule.addResetAttributeIndexes(460);
		securityRoleRules.put(new Integer(300), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(461);
		securityRoleRule.addSetAttributeIndexes(301);
		securityRoleRules.put(new Integer(461), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(301);
		securityRoleRule.addResetAttributeIndexes(461);
		securityRoleRules.put(new Integer(301), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(462);
		securityRoleRule.addSetAttributeIndexes(302);
		securityRoleRules.put(new Integer(462), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(302);
		securityRoleRule.addResetAttributeIndexes(462);
		securityRoleRules.put(new Integer(302), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(463);
		securityRoleRule.addSetAttributeIndexes(303);
		securityRoleRules.put(new Integer(463), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(303);
		securityRoleRule.addResetAttributeIndexes(463);
		securityRoleRules.put(new Integer(303), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(464);
		securityRoleRule.addSetAttributeIndexes(304);
		securityRoleRules.put(new Integer(464), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(304);
		securityRoleRule.addResetAttributeIndexes(464);
		securityRoleRules.put(new Integer(304), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(465);
		securityRoleRule.addSetAttributeIndexes(305);
		securityRoleRules.put(new Integer(465), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(305);
		securityRoleRule.addResetAttributeIndexes(465);
		securityRoleRules.put(new Integer(305), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(466);
		securityRoleRule.addSetAttributeIndexes(306);
		securityRoleRules.put(new Integer(466), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(306);
		securityRoleRule.addResetAttributeIndexes(466);
		securityRoleRules.put(new Integer(306), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// A run of bare rules for keys 576 to 605, in mixed order. The TreeMap sorts them, so the
		// order here does not affect iteration.
		securityRoleRule.setAttributeIndex(582);
		// 582 is args[19] bit 6 (582 = 18 * 32 + 6). Keys in this run lie in args[19] bits 0 to
		// 29, but some indexes in that span, such as 581, get no key.
		securityRoleRules.put(new Integer(582), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(586);
		securityRoleRules.put(new Integer(586), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(584);
		securityRoleRules.put(new Integer(584), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(601);
		securityRoleRules.put(new Integer(601), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(603);
		securityRoleRules.put(new Integer(603), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(602);
		securityRoleRules.put(new Integer(602), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(595);
		securityRoleRules.put(new Integer(595), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(580);
		securityRoleRules.put(new Integer(580), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(576);
		securityRoleRules.put(new Integer(576), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(577);
		securityRoleRules.put(new Integer(577), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(600);
		securityRoleRules.put(new Integer(600), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(599);
		securityRoleRules.put(new Integer(599), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(585);
		securityRoleRules.put(new Integer(585), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(605);
		// 605 is args[19] bit 29, the highest role key. Role indexes 606 to 831 fall back to new
		// rules from getSecurityRoleRule.
		securityRoleRules.put(new Integer(605), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(604);
		securityRoleRules.put(new Integer(604), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(589);
		securityRoleRules.put(new Integer(589), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(590);
		securityRoleRules.put(new Integer(590), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(578);
		securityRoleRules.put(new Integer(578), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(579);
		securityRoleRules.put(new Integer(579), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(593);
		securityRoleRules.put(new Integer(593), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(583);
		securityRoleRules.put(new Integer(583), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(594);
		securityRoleRules.put(new Integer(594), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(591);
		securityRoleRules.put(new Integer(591), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(592);
		securityRoleRules.put(new Integer(592), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(183);
		// 183 is args[6] bit 23.
		securityRoleRules.put(new Integer(183), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Another repeat of the plain 224 chain, replaced by the 109-linked version next.
		securityRoleRule.setAttributeIndex(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		securityRoleRules.put(new Integer(224), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRules.put(new Integer(178), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(146);
		securityRoleRule.addResetAttributeIndexes(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRules.put(new Integer(146), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(233);
		// 233 sets 10, but the 10 entry that resets 233 is well below this block.
		securityRoleRule.addSetAttributeIndexes(10);
		// 233 is args[8] bit 9 and 10 is args[1] bit 10.
		securityRoleRules.put(new Integer(233), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(64);
		// Key 0 is stored like any other key and becomes the first entry in sorted order. 64 - 64
		// = 0 keeps the 64-gap shape.
		securityRoleRule.addSetAttributeIndexes(0);
		// 64 is args[3] bit 0 and 0 is args[1] bit 0.
		securityRoleRules.put(new Integer(64), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(0);
		securityRoleRule.addResetAttributeIndexes(64);
		// Index 0 is the first bit applyBusinessRules tests. If it is off, args[3] bit 0 is
		// cleared before anything else runs.
		securityRoleRules.put(new Integer(0), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(72);
		// 72 - 64 = 8.
		securityRoleRule.addSetAttributeIndexes(8);
		// 72 is args[3] bit 8 and 8 is args[1] bit 8.
		securityRoleRules.put(new Integer(72), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(8);
		securityRoleRule.addResetAttributeIndexes(72);
		securityRoleRules.put(new Integer(8), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This 224 entry is the only one that adds 109 to the reset list. A later put for 224 near
		// the end of the method has no 109 reset, so that one is what the map finally holds for
		// 224.
		securityRoleRule.setAttributeIndex(224);
		securityRoleRule.addResetAttributeIndexes(109);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		// This object holds key 224 only until the final 224 block. Until then, 224 also resets
		// 109, which is args[4] bit 13.
		securityRoleRules.put(new Integer(224), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The 109 rule lists all three members of the 224/178/146 chain as sets. No later block
		// puts 109, so this entry stays in the map even after the later 224, 178 and 146 entries
		// drop their 109 resets.
		securityRoleRule.setAttributeIndex(109);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		securityRoleRule.addSetAttributeIndexes(224);
		// 109 is args[4] bit 13, tested before levels 5, 6 and 8. Trace with 109 on: it sets 146,
		// 178 and 224, each of which then reads as on, so all four end on.
		securityRoleRules.put(new Integer(109), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// Like the 224 entry above, this 178 entry with a 109 reset lasts only until the final 178
		// entry near the end, which resets only 224.
		securityRoleRule.setAttributeIndex(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addResetAttributeIndexes(109);
		securityRoleRule.addSetAttributeIndexes(146);
		// Because the kept 178 rule resets only 224, an off 178 no longer reaches 109 once the
		// final 178 block replaces this one.
		securityRoleRules.put(new Integer(178), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This 146 entry resets 178, 224 and 109. The final 146 entry further down resets only 178
		// and 224, and that is the one kept.
		securityRoleRule.setAttributeIndex(146);
		securityRoleRule.addResetAttributeIndexes(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addResetAttributeIndexes(109);
		// With the final 146 rule, an off args[5] bit 18 clears 178 and 224 but leaves 109 as it
		// is.
		securityRoleRules.put(new Integer(146), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(164);
		// This repeats the 164/132 pair with unchanged lists.
		securityRoleRule.addSetAttributeIndexes(132);
		securityRoleRules.put(new Integer(164), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(132);
		securityRoleRule.addResetAttributeIndexes(164);
		securityRoleRules.put(new Integer(132), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(71);
		// 71 - 64 = 7.
		securityRoleRule.addSetAttributeIndexes(7);
		// 71 is args[3] bit 7 and 7 is args[1] bit 7.
		securityRoleRules.put(new Integer(71), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(7);
		securityRoleRule.addResetAttributeIndexes(71);
		securityRoleRules.put(new Integer(7), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(1);
		securityRoleRules.put(new Integer(1), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(54);
		securityRoleRules.put(new Integer(54), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(21);
		securityRoleRules.put(new Integer(21), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(24);
		securityRoleRules.put(new Integer(24), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(123);
		// 123 sets 46 and 46 resets 123, a gap of 77.
		securityRoleRule.addSetAttributeIndexes(46);
		// 123 is args[4] bit 27 and 46 is args[2] bit 14.
		securityRoleRules.put(new Integer(123), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(46);
		securityRoleRule.addResetAttributeIndexes(123);
		securityRoleRules.put(new Integer(46), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(68);
		// 68 - 64 = 4.
		securityRoleRule.addSetAttributeIndexes(4);
		// 68 is args[3] bit 4 and 4 is args[1] bit 4.
		securityRoleRules.put(new Integer(68), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(4);
		securityRoleRule.addResetAttributeIndexes(68);
		securityRoleRules.put(new Integer(4), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(2);
		securityRoleRules.put(new Integer(2), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(66);
		securityRoleRules.put(new Integer(66), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(230);
		// 230 sets 11, a gap of 219.
		securityRoleRule.addSetAttributeIndexes(11);
		// 230 is args[8] bit 6 and 11 is args[1] bit 11.
		securityRoleRules.put(new Integer(230), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(11);
		// As with the 22 rule, 230 is passed to the reset list twice in a row.
		securityRoleRule.addResetAttributeIndexes(230);
		securityRoleRule.addResetAttributeIndexes(230);
		securityRoleRules.put(new Integer(11), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The second put of the 118/130 pair, where the lower index sets the higher one.
		securityRoleRule.setAttributeIndex(118);
		securityRoleRule.addSetAttributeIndexes(130);
		securityRoleRules.put(new Integer(118), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(130);
		securityRoleRule.addResetAttributeIndexes(118);
		securityRoleRules.put(new Integer(130), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(229);
		// The 229/100/35 chain has the three-level shape with uneven gaps, 229 - 100 = 129 and 100
		// - 35 = 65.
		securityRoleRule.addSetAttributeIndexes(35);
		securityRoleRule.addSetAttributeIndexes(100);
		// 229 is args[8] bit 5, 100 is args[4] bit 4, and 35 is args[2] bit 3, so the three levels
		// sit far apart.
		securityRoleRules.put(new Integer(229), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(100);
		securityRoleRule.addResetAttributeIndexes(229);
		// The middle level resets the top, 229, and sets the bottom, 35.
		securityRoleRule.addSetAttributeIndexes(35);
		// Trace with 35 on, 100 off and 229 on: index 100 clears args[8] bit 5, so 229 reads as
		// off and only 35 stays on.
		securityRoleRules.put(new Integer(100), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(35);
		// The bottom level resets both upper levels and sets nothing.
		securityRoleRule.addResetAttributeIndexes(100);
		securityRoleRule.addResetAttributeIndexes(229);
		// If args[2] bit 3 is off, this rule clears 100 and 229 during the level 2 pass, well
		// before either is tested.
		securityRoleRules.put(new Integer(35), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(124);
		// 124 - 77 = 47, matching the gap of the 123/46 pair above.
		securityRoleRule.addSetAttributeIndexes(47);
		// 124 is args[4] bit 28 and 47 is args[2] bit 15.
		securityRoleRules.put(new Integer(124), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(47);
		securityRoleRule.addResetAttributeIndexes(124);
		securityRoleRules.put(new Integer(47), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The third put of the 163/131 pair.
		securityRoleRule.setAttributeIndex(163);
		securityRoleRule.addSetAttributeIndexes(131);
		securityRoleRules.put(new Integer(163), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(131);
		securityRoleRule.addResetAttributeIndexes(163);
		securityRoleRules.put(new Integer(131), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(121);
		securityRoleRules.put(new Integer(121), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(106);
		securityRoleRules.put(new Integer(106), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(69);
		// 69 - 64 = 5.
		securityRoleRule.addSetAttributeIndexes(5);
		// 69 is args[3] bit 5 and 5 is args[1] bit 5.
		securityRoleRules.put(new Integer(69), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(5);
		securityRoleRule.addResetAttributeIndexes(69);
		securityRoleRules.put(new Integer(5), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(425);
		// 425 with 265 is the top of a 160-gap run. Its other members, 416 with 256 up to 424 with
		// 264, appear further down, after the 554 run.
		securityRoleRule.addSetAttributeIndexes(265);
		// 425 is args[14] bit 9 and 265 is args[9] bit 9.
		securityRoleRules.put(new Integer(425), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(265);
		securityRoleRule.addResetAttributeIndexes(425);
		securityRoleRules.put(new Integer(265), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(554);
		// 554 with 394 up to 563 with 403 form a 160-gap run, broken once by the 416/256 pair.
		// Example: 558 - 160 = 398.
		securityRoleRule.addSetAttributeIndexes(394);
		// 554 is args[18] bit 10 and 394 is args[13] bit 10.
		securityRoleRules.put(new Integer(554), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(394);
		securityRoleRule.addResetAttributeIndexes(554);
		securityRoleRules.put(new Integer(394), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(555);
		securityRoleRule.addSetAttributeIndexes(395);
		securityRoleRules.put(new Integer(555), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(395);
		securityRoleRule.addResetAttributeIndexes(555);
		securityRoleRules.put(new Integer(395), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(556);
		securityRoleRule.addSetAttributeIndexes(396);
		securityRoleRules.put(new Integer(556), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(396);
		securityRoleRule.addResetAttributeIndexes(556);
		securityRoleRules.put(new Integer(396), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(557);
		securityRoleRule.addSetAttributeIndexes(397);
		securityRoleRules.put(new Integer(557), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(397);
		securityRoleRule.addResetAttributeIndexes(557);
		securityRoleRules.put(new Integer(397), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(558);
		securityRoleRule.addSetAttributeIndexes(398);
		securityRoleRules.put(new Integer(558), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(398);
		securityRoleRule.addResetAttributeIndexes(558);
		securityRoleRules.put(new Integer(398), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(559);
		securityRoleRule.addSetAttributeIndexes(399);
		securityRoleRules.put(new Integer(559), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(399);
		securityRoleRule.addResetAttributeIndexes(559);
		securityRoleRules.put(new Integer(399), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(560);
		securityRoleRule.addSetAttributeIndexes(400);
		securityRoleRules.put(new Integer(560), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(400);
		securityRoleRule.addResetAttributeIndexes(560);
		securityRoleRules.put(new Integer(400), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(561);
		securityRoleRule.addSetAttributeIndexes(401);
		securityRoleRules.put(new Integer(561), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(401);
		securityRoleRule.addResetAttributeIndexes(561);
		securityRoleRules.put(new Integer(401), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(562);
		securityRoleRule.addSetAttributeIndexes(402);
		securityRoleRules.put(new Integer(562), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(402);
		securityRoleRule.addResetAttributeIndexes(562);
		securityRoleRules.put(new Integer(402), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(416);
		// 416 - 160 = 256. This belongs to the run that 425 with 265 started above.
		securityRoleRule.addSetAttributeIndexes(256);
		// 416 = 13 * 32 is args[14] bit 0, and 256 = 8 * 32 is args[9] bit 0.
		securityRoleRules.put(new Integer(416), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(256);
		securityRoleRule.addResetAttributeIndexes(416);
		securityRoleRules.put(new Integer(256), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(563);
		securityRoleRule.addSetAttributeIndexes(403);
		// 563 is args[18] bit 19 and 403 is args[13] bit 19, the top of this run.
		securityRoleRules.put(new Integer(563), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(403);
		securityRoleRule.addResetAttributeIndexes(563);
		securityRoleRules.put(new Integer(403), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(417);
		securityRoleRule.addSetAttributeIndexes(257);
		securityRoleRules.put(new Integer(417), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(257);
		securityRoleRule.addResetAttributeIndexes(417);
		securityRoleRules.put(new Integer(257), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(418);
		securityRoleRule.addSetAttributeIndexes(258);
		securityRoleRules.put(new Integer(418), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(258);
		securityRoleRule.addResetAttributeIndexes(418);
		securityRoleRules.put(new Integer(258), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(419);
		securityRoleRule.addSetAttributeIndexes(259);
		securityRoleRules.put(new Integer(419), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(259);
		securityRoleRule.addResetAttributeIndexes(419);
		securityRoleRules.put(new Integer(259), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(420);
		securityRoleRule.addSetAttributeIndexes(260);
		securityRoleRules.put(new Integer(420), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(260);
		securityRoleRule.addResetAttributeIndexes(420);
		securityRoleRules.put(new Integer(260), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(421);
		securityRoleRule.addSetAttributeIndexes(261);
		securityRoleRules.put(new Integer(421), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(261);
		securityRoleRule.addResetAttributeIndexes(421);
		securityRoleRules.put(new Integer(261), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(422);
		securityRoleRule.addSetAttributeIndexes(262);
		securityRoleRules.put(new Integer(422), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(262);
		securityRoleRule.addResetAttributeIndexes(422);
		securityRoleRules.put(new Integer(262), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(423);
		securityRoleRule.addSetAttributeIndexes(263);
		securityRoleRules.put(new Integer(423), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(263);
		securityRoleRule.addResetAttributeIndexes(423);
		securityRoleRules.put(new Integer(263), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(424);
		securityRoleRule.addSetAttributeIndexes(264);
		securityRoleRules.put(new Integer(424), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(264);
		securityRoleRule.addResetAttributeIndexes(424);
		securityRoleRules.put(new Integer(264), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The fourth put of the 160/45 pair.
		securityRoleRule.setAttributeIndex(160);
		securityRoleRule.addSetAttributeIndexes(45);
		securityRoleRules.put(new Integer(160), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(45);
		securityRoleRule.addResetAttributeIndexes(160);
		securityRoleRules.put(new Integer(45), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This repeats 161 with 129. The 129 entry after it again resets 161.
		securityRoleRule.setAttributeIndex(161);
		securityRoleRule.addSetAttributeIndexes(129);
		securityRoleRules.put(new Integer(161), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(129);
		securityRoleRule.addResetAttributeIndexes(161);
		securityRoleRules.put(new Integer(129), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(65);
		// 65 sets 49, a gap of 16.
		securityRoleRule.addSetAttributeIndexes(49);
		// 65 is args[3] bit 1 and 49 is args[2] bit 17.
		securityRoleRules.put(new Integer(65), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(49);
		securityRoleRule.addResetAttributeIndexes(65);
		securityRoleRules.put(new Integer(49), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This repeats the first 180 entry exactly. It is itself replaced by the last 180 entry
		// further down, which keeps only the set of 148.
		securityRoleRule.setAttributeIndex(180);
		securityRoleRule.addResetAttributeIndexes(227);
		securityRoleRule.addSetAttributeIndexes(148);
		// While this copy is held, an off 180 still clears 227.
		securityRoleRules.put(new Integer(180), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This 148 entry resets only 180. It holds only until the last 148 entry, near the end of
		// the method, which lists both 180 and 227 again.
		securityRoleRule.setAttributeIndex(148);
		securityRoleRule.addResetAttributeIndexes(180);
		// While this copy is held, an off 148 clears 180 but leaves 227.
		securityRoleRules.put(new Integer(148), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(70);
		// 70 - 64 = 6.
		securityRoleRule.addSetAttributeIndexes(6);
		// 70 is args[3] bit 6 and 6 is args[1] bit 6.
		securityRoleRules.put(new Integer(70), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(6);
		securityRoleRule.addResetAttributeIndexes(70);
		securityRoleRules.put(new Integer(6), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(73);
		// 73 - 64 = 9.
		securityRoleRule.addSetAttributeIndexes(9);
		// 73 is args[3] bit 9 and 9 is args[1] bit 9.
		securityRoleRules.put(new Integer(73), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(9);
		securityRoleRule.addResetAttributeIndexes(73);
		securityRoleRules.put(new Integer(9), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(10);
		// This is the reverse link for the 233 rule, which sets 10, placed far above it.
		securityRoleRule.addResetAttributeIndexes(233);
		// 10 is args[1] bit 10, tested long before args[8]. If it is off, it clears args[8] bit 9,
		// so 233 reads as off and its set of 10 is not used.
		securityRoleRules.put(new Integer(10), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(98);
		// 98 sets 33, a gap of 65, like 97 with 32.
		securityRoleRule.addSetAttributeIndexes(33);
		// 98 is args[4] bit 2 and 33 is args[2] bit 1, the same 65-gap shape as 97 and 32.
		securityRoleRules.put(new Integer(98), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(33);
		securityRoleRule.addResetAttributeIndexes(98);
		securityRoleRules.put(new Integer(33), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(85);
		// 85 sets 50, a gap of 35.
		securityRoleRule.addSetAttributeIndexes(50);
		// 85 is args[3] bit 21 and 50 is args[2] bit 18.
		securityRoleRules.put(new Integer(85), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(50);
		securityRoleRule.addResetAttributeIndexes(85);
		securityRoleRules.put(new Integer(50), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(147);
		securityRoleRules.put(new Integer(147), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(36);
		securityRoleRules.put(new Integer(36), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(52);
		securityRoleRules.put(new Integer(52), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(99);
		securityRoleRules.put(new Integer(99), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(218);
		securityRoleRules.put(new Integer(218), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(217);
		securityRoleRules.put(new Integer(217), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 209 is put four times in a row here, and again before and after. All are empty rules.
		securityRoleRule.setAttributeIndex(209);
		// Each of these 209 blocks stores a new object under the same key, and only the last one
		// is kept.
		securityRoleRules.put(new Integer(209), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(209);
		securityRoleRules.put(new Integer(209), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(209);
		securityRoleRules.put(new Integer(209), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(209);
		securityRoleRules.put(new Integer(209), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(216);
		securityRoleRules.put(new Integer(216), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(509);
		// 509 with 349 opens a 160-gap run, 500 with 340 up to 508 with 348. Example: 504 - 160 =
		// 344.
		securityRoleRule.addSetAttributeIndexes(349);
		// 509 is args[16] bit 29 and 349 is args[11] bit 29.
		securityRoleRules.put(new Integer(509), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(349);
		securityRoleRule.addResetAttributeIndexes(509);
		securityRoleRules.put(new Integer(349), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(500);
		securityRoleRule.addSetAttributeIndexes(340);
		// 500 is args[16] bit 20 and 340 is args[11] bit 20. This run covers bits 20 to 29 of both
		// levels.
		securityRoleRules.put(new Integer(500), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(340);
		securityRoleRule.addResetAttributeIndexes(500);
		securityRoleRules.put(new Integer(340), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(501);
		securityRoleRule.addSetAttributeIndexes(341);
		securityRoleRules.put(new Integer(501), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(341);
		securityRoleRule.addResetAttributeIndexes(501);
		securityRoleRules.put(new Integer(341), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(502);
		securityRoleRule.addSetAttributeIndexes(342);
		securityRoleRules.put(new Integer(502), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(342);
		securityRoleRule.addResetAttributeIndexes(502);
		securityRoleRules.put(new Integer(342), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(503);
		securityRoleRule.addSetAttributeIndexes(343);
		securityRoleRules.put(new Integer(503), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(343);
		securityRoleRule.addResetAttributeIndexes(503);
		securityRoleRules.put(new Integer(343), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(504);
		securityRoleRule.addSetAttributeIndexes(344);
		securityRoleRules.put(new Integer(504), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(344);
		securityRoleRule.addResetAttributeIndexes(504);
		securityRoleRules.put(new Integer(344), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(505);
		securityRoleRule.addSetAttributeIndexes(345);
		securityRoleRules.put(new Integer(505), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(345);
		securityRoleRule.addResetAttributeIndexes(505);
		securityRoleRules.put(new Integer(345), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(506);
		securityRoleRule.addSetAttributeIndexes(346);
		securityRoleRules.put(new Integer(506), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(346);
		securityRoleRule.addResetAttributeIndexes(506);
		securityRoleRules.put(new Integer(346), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(507);
		securityRoleRule.addSetAttributeIndexes(347);
		securityRoleRules.put(new Integer(507), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(347);
		securityRoleRule.addResetAttributeIndexes(507);
		securityRoleRules.put(new Integer(347), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(508);
		securityRoleRule.addSetAttributeIndexes(348);
		securityRoleRules.put(new Integer(508), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(348);
		securityRoleRule.addResetAttributeIndexes(508);
		securityRoleRules.put(new Integer(348), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(541);
		// 541 with 381 opens a 160-gap run, 532 with 372 up to 540 with 380. Example: 536 - 160 =
		// 376.
		securityRoleRule.addSetAttributeIndexes(381);
		// 541 is args[17] bit 29 and 381 is args[12] bit 29.
		securityRoleRules.put(new Integer(541), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(381);
		securityRoleRule.addResetAttributeIndexes(541);
		securityRoleRules.put(new Integer(381), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(532);
		securityRoleRule.addSetAttributeIndexes(372);
		// 532 is args[17] bit 20 and 372 is args[12] bit 20. This run covers bits 20 to 29 of both
		// levels.
		securityRoleRules.put(new Integer(532), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(372);
		securityRoleRule.addResetAttributeIndexes(532);
		securityRoleRules.put(new Integer(372), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(533);
		securityRoleRule.addSetAttributeIndexes(373);
		securityRoleRules.put(new Integer(533), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(373);
		securityRoleRule.addResetAttributeIndexes(533);
		securityRoleRules.put(new Integer(373), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(534);
		securityRoleRule.addSetAttributeIndexes(374);
		securityRoleRules.put(new Integer(534), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(374);
		securityRoleRule.addResetAttributeIndexes(534);
		securityRoleRules.put(new Integer(374), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(535);
		securityRoleRule.addSetAttributeIndexes(375);
		securityRoleRules.put(new Integer(535), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(375);
		securityRoleRule.addResetAttributeIndexes(535);
		securityRoleRules.put(new Integer(375), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(536);
		securityRoleRule.addSetAttributeIndexes(376);
		securityRoleRules.put(new Integer(536), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(376);
		securityRoleRule.addResetAttributeIndexes(536);
		securityRoleRules.put(new Integer(376), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(537);
		securityRoleRule.addSetAttributeIndexes(377);
		securityRoleRules.put(new Integer(537), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(377);
		securityRoleRule.addResetAttributeIndexes(537);
		securityRoleRules.put(new Integer(377), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(538);
		securityRoleRule.addSetAttributeIndexes(378);
		securityRoleRules.put(new Integer(538), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(378);
		securityRoleRule.addResetAttributeIndexes(538);
		securityRoleRules.put(new Integer(378), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(539);
		securityRoleRule.addSetAttributeIndexes(379);
		securityRoleRules.put(new Integer(539), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(379);
		securityRoleRule.addResetAttributeIndexes(539);
		securityRoleRules.put(new Integer(379), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(540);
		securityRoleRule.addSetAttributeIndexes(380);
		securityRoleRules.put(new Integer(540), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(380);
		securityRoleRule.addResetAttributeIndexes(540);
		securityRoleRules.put(new Integer(380), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(499);
		// 499 with 339 opens a 160-gap run, 490 with 330 up to 498 with 338. Example: 494 - 160 =
		// 334.
		securityRoleRule.addSetAttributeIndexes(339);
		// 499 is args[16] bit 19 and 339 is args[11] bit 19.
		securityRoleRules.put(new Integer(499), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(339);
		securityRoleRule.addResetAttributeIndexes(499);
		securityRoleRules.put(new Integer(339), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(490);
		securityRoleRule.addSetAttributeIndexes(330);
		// 490 is args[16] bit 10 and 330 is args[11] bit 10. This run covers bits 10 to 19 of both
		// levels.
		securityRoleRules.put(new Integer(490), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(330);
		securityRoleRule.addResetAttributeIndexes(490);
		securityRoleRules.put(new Integer(330), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(491);
		securityRoleRule.addSetAttributeIndexes(331);
		securityRoleRules.put(new Integer(491), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(331);
		securityRoleRule.addResetAttributeIndexes(491);
		securityRoleRules.put(new Integer(331), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(492);
		securityRoleRule.addSetAttributeIndexes(332);
		securityRoleRules.put(new Integer(492), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(332);
		securityRoleRule.addResetAttributeIndexes(492);
		securityRoleRules.put(new Integer(332), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(493);
		securityRoleRule.addSetAttributeIndexes(333);
		securityRoleRules.put(new Integer(493), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(333);
		securityRoleRule.addResetAttributeIndexes(493);
		securityRoleRules.put(new Integer(333), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(494);
		securityRoleRule.addSetAttributeIndexes(334);
		securityRoleRules.put(new Integer(494), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(334);
		securityRoleRule.addResetAttributeIndexes(494);
		securityRoleRules.put(new Integer(334), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(495);
		securityRoleRule.addSetAttributeIndexes(335);
		securityRoleRules.put(new Integer(495), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(335);
		securityRoleRule.addResetAttributeIndexes(495);
		securityRoleRules.put(new Integer(335), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(496);
		securityRoleRule.addSetAttributeIndexes(336);
		securityRoleRules.put(new Integer(496), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(336);
		securityRoleRule.addResetAttributeIndexes(496);
		securityRoleRules.put(new Integer(336), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(497);
		securityRoleRule.addSetAttributeIndexes(337);
		securityRoleRules.put(new Integer(497), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(337);
		securityRoleRule.addResetAttributeIndexes(497);
		securityRoleRules.put(new Integer(337), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(498);
		securityRoleRule.addSetAttributeIndexes(338);
		securityRoleRules.put(new Integer(498), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(338);
		securityRoleRule.addResetAttributeIndexes(498);
		securityRoleRules.put(new Integer(338), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(113);
		securityRoleRules.put(new Integer(113), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(117);
		securityRoleRules.put(new Integer(117), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(155);
		securityRoleRules.put(new Integer(155), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(116);
		securityRoleRules.put(new Integer(116), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(209);
		securityRoleRules.put(new Integer(209), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The second put of 227 with the same set list as the first. The 180 entry that follows
		// differs from the earlier 180 entries.
		securityRoleRule.setAttributeIndex(227);
		securityRoleRule.addSetAttributeIndexes(148);
		securityRoleRule.addSetAttributeIndexes(180);
		// The set list is the same as in the first 227 block, so this put only swaps in a new
		// object.
		securityRoleRules.put(new Integer(227), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This is the last put for 180, so the kept 180 rule lists only 148, as a set. The earlier
		// 180 entries also reset 227, but that is replaced here. The partner entries 227 and 148
		// just above and below still name 180.
		securityRoleRule.setAttributeIndex(180);
		securityRoleRule.addSetAttributeIndexes(148);
		// Trace with the kept rules, with 148 on, 180 off and 227 on. Index 180 has no reset
		// added, so args[8] bit 3 stays on. Index 227 then sets 148 and 180, and all three end on.
		securityRoleRules.put(new Integer(180), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This is the last put for 148. It restores the two resets, 180 and 227, after the 148
		// entry just after the second 180 entry kept only the 180 reset.
		securityRoleRule.setAttributeIndex(148);
		securityRoleRule.addResetAttributeIndexes(180);
		securityRoleRule.addResetAttributeIndexes(227);
		// With this rule kept, an off args[5] bit 20 clears both 180 and 227 before either is
		// tested.
		securityRoleRules.put(new Integer(148), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(189);
		securityRoleRules.put(new Integer(189), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This is the last put for 166, so this is the 166 rule the map keeps. It has 134 on its
		// set list, like the earlier 166 entries. Those earlier entries are replaced.
		securityRoleRule.setAttributeIndex(166);
		securityRoleRule.addSetAttributeIndexes(134);
		// 166 is args[6] bit 6. The kept rule sets args[5] bit 6, which level 5 has already
		// passed.
		securityRoleRules.put(new Integer(166), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 134 keeps resetting 166, as in every 134 entry in this method.
		securityRoleRule.setAttributeIndex(134);
		securityRoleRule.addResetAttributeIndexes(166);
		securityRoleRules.put(new Integer(134), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(104);
		securityRoleRules.put(new Integer(104), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(457);
		// 457 with 297 opens a 160-gap run, 448 with 288 up to 456 with 296. Example: 452 - 160 =
		// 292.
		securityRoleRule.addSetAttributeIndexes(297);
		// 457 is args[15] bit 9 and 297 is args[10] bit 9.
		securityRoleRules.put(new Integer(457), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(297);
		securityRoleRule.addResetAttributeIndexes(457);
		securityRoleRules.put(new Integer(297), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(448);
		securityRoleRule.addSetAttributeIndexes(288);
		// 448 is args[15] bit 0 and 288 is args[10] bit 0. This run covers bits 0 to 9 of both
		// levels.
		securityRoleRules.put(new Integer(448), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(288);
		securityRoleRule.addResetAttributeIndexes(448);
		securityRoleRules.put(new Integer(288), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(449);
		securityRoleRule.addSetAttributeIndexes(289);
		securityRoleRules.put(new Integer(449), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(289);
		securityRoleRule.addResetAttributeIndexes(449);
		securityRoleRules.put(new Integer(289), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(450);
		securityRoleRule.addSetAttributeIndexes(290);
		securityRoleRules.put(new Integer(450), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(290);
		securityRoleRule.addResetAttributeIndexes(450);
		securityRoleRules.put(new Integer(290), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(451);
		securityRoleRule.addSetAttributeIndexes(291);
		securityRoleRules.put(new Integer(451), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(291);
		securityRoleRule.addResetAttributeIndexes(451);
		securityRoleRules.put(new Integer(291), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(452);
		securityRoleRule.addSetAttributeIndexes(292);
		securityRoleRules.put(new Integer(452), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(292);
		securityRoleRule.addResetAttributeIndexes(452);
		securityRoleRules.put(new Integer(292), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(453);
		securityRoleRule.addSetAttributeIndexes(293);
		securityRoleRules.put(new Integer(453), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(293);
		securityRoleRule.addResetAttributeIndexes(453);
		securityRoleRules.put(new Integer(293), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(454);
		securityRoleRule.addSetAttributeIndexes(294);
		securityRoleRules.put(new Integer(454), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(294);
		securityRoleRule.addResetAttributeIndexes(454);
		securityRoleRules.put(new Integer(294), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(455);
		securityRoleRule.addSetAttributeIndexes(295);
		securityRoleRules.put(new Integer(455), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(295);
		securityRoleRule.addResetAttributeIndexes(455);
		securityRoleRules.put(new Integer(295), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(456);
		securityRoleRule.addSetAttributeIndexes(296);
		securityRoleRules.put(new Integer(456), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(296);
		securityRoleRule.addResetAttributeIndexes(456);
		securityRoleRules.put(new Integer(296), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// 174 is args[6] bit 14.
		securityRoleRule.setAttributeIndex(174);
		securityRoleRules.put(new Integer(174), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This is the last of the seven puts for 224, and the next two blocks are the last for 178
		// and 146. Whatever this trio holds is what lookups get for those keys, whatever earlier
		// 224 entries added.
		securityRoleRule.setAttributeIndex(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRule.addSetAttributeIndexes(178);
		// Trace with the kept trio, with 146 on, 178 off and 224 on. Index 178 is off and clears
		// args[8] bit 0, so 224 reads as off and only 146 stays on.
		securityRoleRules.put(new Integer(224), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRule.addSetAttributeIndexes(146);
		securityRoleRules.put(new Integer(178), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(146);
		securityRoleRule.addResetAttributeIndexes(178);
		securityRoleRule.addResetAttributeIndexes(224);
		securityRoleRules.put(new Integer(146), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(144);
		securityRoleRules.put(new Integer(144), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(169);
		// 169 - 32 = 137.
		securityRoleRule.addSetAttributeIndexes(137);
		// 169 is args[6] bit 9 and 137 is args[5] bit 9.
		securityRoleRules.put(new Integer(169), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(137);
		securityRoleRule.addResetAttributeIndexes(169);
		securityRoleRules.put(new Integer(137), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(170);
		// 170 - 32 = 138.
		securityRoleRule.addSetAttributeIndexes(138);
		// 170 is args[6] bit 10 and 138 is args[5] bit 10.
		securityRoleRules.put(new Integer(170), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(138);
		securityRoleRule.addResetAttributeIndexes(170);
		securityRoleRules.put(new Integer(138), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The third put of the 118/130 pair, with unchanged lists.
		securityRoleRule.setAttributeIndex(118);
		securityRoleRule.addSetAttributeIndexes(130);
		securityRoleRules.put(new Integer(118), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(130);
		securityRoleRule.addResetAttributeIndexes(118);
		securityRoleRules.put(new Integer(130), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(106);
		securityRoleRules.put(new Integer(106), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(172);
		securityRoleRules.put(new Integer(172), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// The fifth and last put of the 160/45 pair.
		securityRoleRule.setAttributeIndex(160);
		securityRoleRule.addSetAttributeIndexes(45);
		securityRoleRules.put(new Integer(160), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(45);
		securityRoleRule.addResetAttributeIndexes(160);
		securityRoleRules.put(new Integer(45), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(162);
		securityRoleRules.put(new Integer(162), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(435);
		// 435 with 275 opens a 160-gap run, 426 with 266 up to 434 with 274. Example: 430 - 160 =
		// 270.
		securityRoleRule.addSetAttributeIndexes(275);
		// 435 is args[14] bit 19 and 275 is args[9] bit 19.
		securityRoleRules.put(new Integer(435), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(275);
		securityRoleRule.addResetAttributeIndexes(435);
		securityRoleRules.put(new Integer(275), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(426);
		securityRoleRule.addSetAttributeIndexes(266);
		// 426 is args[14] bit 10 and 266 is args[9] bit 10. This run covers bits 10 to 19 of both
		// levels.
		securityRoleRules.put(new Integer(426), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(266);
		securityRoleRule.addResetAttributeIndexes(426);
		securityRoleRules.put(new Integer(266), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(427);
		securityRoleRule.addSetAttributeIndexes(267);
		securityRoleRules.put(new Integer(427), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(267);
		securityRoleRule.addResetAttributeIndexes(427);
		securityRoleRules.put(new Integer(267), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(428);
		securityRoleRule.addSetAttributeIndexes(268);
		securityRoleRules.put(new Integer(428), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(268);
		securityRoleRule.addResetAttributeIndexes(428);
		securityRoleRules.put(new Integer(268), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(429);
		securityRoleRule.addSetAttributeIndexes(269);
		securityRoleRules.put(new Integer(429), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(269);
		securityRoleRule.addResetAttributeIndexes(429);
		securityRoleRules.put(new Integer(269), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(430);
		securityRoleRule.addSetAttributeIndexes(270);
		securityRoleRules.put(new Integer(430), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(270);
		securityRoleRule.addResetAttributeIndexes(430);
		securityRoleRules.put(new Integer(270), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(431);
		securityRoleRule.addSetAttributeIndexes(271);
		securityRoleRules.put(new Integer(431), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(271);
		securityRoleRule.addResetAttributeIndexes(431);
		securityRoleRules.put(new Integer(271), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(432);
		securityRoleRule.addSetAttributeIndexes(272);
		securityRoleRules.put(new Integer(432), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(272);
		securityRoleRule.addResetAttributeIndexes(432);
		securityRoleRules.put(new Integer(272), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(433);
		securityRoleRule.addSetAttributeIndexes(273);
		securityRoleRules.put(new Integer(433), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(273);
		securityRoleRule.addResetAttributeIndexes(433);
		securityRoleRules.put(new Integer(273), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(434);
		securityRoleRule.addSetAttributeIndexes(274);
		securityRoleRules.put(new Integer(434), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(274);
		securityRoleRule.addResetAttributeIndexes(434);
		securityRoleRules.put(new Integer(274), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(173);
		securityRoleRules.put(new Integer(173), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(111);
		securityRoleRules.put(new Integer(111), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(187);
		securityRoleRules.put(new Integer(187), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(51);
		securityRoleRules.put(new Integer(51), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(53);
		securityRoleRules.put(new Integer(53), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(153);
		securityRoleRules.put(new Integer(153), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(34);
		securityRoleRules.put(new Integer(34), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(135);
		// This is the reverse link for the 167 rule that sets 135, which is far above.
		securityRoleRule.addResetAttributeIndexes(167);
		// 135 is args[5] bit 7, tested before 167 at args[6] bit 7. If 135 is off, it clears 167
		// before 167's set list could run.
		securityRoleRules.put(new Integer(135), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(149);
		securityRoleRules.put(new Integer(149), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(136);
		// This is the reverse link for the 168 rule that sets 136, which is far above.
		securityRoleRule.addResetAttributeIndexes(168);
		// 136 is args[5] bit 8. If it is off, it clears args[6] bit 8 before 168 is tested.
		securityRoleRules.put(new Integer(136), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(44);
		securityRoleRules.put(new Integer(44), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(37);
		securityRoleRules.put(new Integer(37), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(155);
		securityRoleRules.put(new Integer(155), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(74);
		securityRoleRules.put(new Integer(74), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(228);
		// The 228/186/154 chain has the three-level shape, with gaps of 42 and 32. It is put only
		// once.
		securityRoleRule.addSetAttributeIndexes(154);
		securityRoleRule.addSetAttributeIndexes(186);
		// 228 is args[8] bit 4, 186 is args[6] bit 26, and 154 is args[5] bit 26.
		securityRoleRules.put(new Integer(228), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(186);
		securityRoleRule.addResetAttributeIndexes(228);
		securityRoleRule.addSetAttributeIndexes(154);
		securityRoleRules.put(new Integer(186), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(154);
		securityRoleRule.addResetAttributeIndexes(186);
		securityRoleRule.addResetAttributeIndexes(228);
		// If args[5] bit 26 is off, this rule clears 186 and 228 before either is tested.
		securityRoleRules.put(new Integer(154), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(206);
		securityRoleRules.put(new Integer(206), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(40);
		securityRoleRules.put(new Integer(40), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(235);
		// Here the lower index, 235, resets the higher one, and 236 sets 235 in the next block.
		// This is the usual direction for pairs with a gap of 1.
		securityRoleRule.addResetAttributeIndexes(236);
		// 235 is args[8] bit 11 and 236 is bit 12. Index 235 is tested first, and if it is off it
		// clears bit 12, so 236 then reads as off.
		securityRoleRules.put(new Integer(235), securityRoleRule);

		securityRoleRule = new SecurityRule();
		securityRoleRule.setAttributeIndex(236);
		securityRoleRule.addSetAttributeIndexes(235);
		// With 235 and 236 both on, this set ORs bit 11 back in, which leaves args[8] unchanged.
		securityRoleRules.put(new Integer(236), securityRoleRule);

		securityRoleRule = new SecurityRule();
		// This last put adds key 102. The method only puts and never removes, so running it again
		// leaves the same keys holding fresh objects.
		securityRoleRule.setAttributeIndex(102);
		// 102 is args[4] bit 6.
		securityRoleRules.put(new Integer(102), securityRoleRule);
	}

    /**
     * Returns the stored group rule for the index, or a new SecurityRule built from the index when
     * the table has no such key. The stored rule is the same object on every call, so a caller
     * that adds indexes to it changes what later lookups and applyBusinessRules see. The fallback
     * is a new object each time and is never put in the table. Example: 155 has no group key, so
     * each call builds a fresh rule for 155.
     */
    public static SecurityRule getSecurityGroupRule(int attributeIndex) {
        return (SecurityRule) (securityGroupRules.containsKey(new Integer(attributeIndex)) ?
                securityGroupRules.get(new Integer(attributeIndex)) :
                new SecurityRule(attributeIndex));
    }

     /**
      * Does the same lookup against the role table. Example: 234 has no role key, so
      * getSecurityRoleRule(234) builds a new rule, while 233 returns the stored rule that sets 10.
      */
     public static SecurityRule getSecurityRoleRule(int attributeIndex) {
        return (SecurityRule) (securityRoleRules.containsKey(new Integer(attributeIndex)) ?
                securityRoleRules.get(new Integer(attributeIndex)) :
                new SecurityRule(attributeIndex));
    }


    /**
     * Expects args[1] to args[length-2] to hold Integer masks, one per level. A null args throws
     * NullPointerException at args.length, and a level element that is not an Integer throws
     * ClassCastException when its bit is tested. Example: a 9-element array gives 7 levels and the
     * group table, and a 28-element array gives 26 levels and the role table. The rules in these
     * tables write only args[1] to args[7] for groups and args[1] to args[19] for roles.
     */
    public static Object[] applyBusinessRules(Object[] args) {

        // Levels are read from args[1] to args[length-2]; args[0] and the last element are never
        // tested as levels.
        int nbOfLevel = args.length - 2;
        // -1 matches neither table code, so it stays as the marker for an unrecognized level
        // count.
        int clearanceLevelType = -1;

        // Only 7 levels select group rules and 26 select role rules. Any other count leaves no
        // rule, so every pass breaks and args comes back unchanged.
        if (nbOfLevel == 7) {
            // 7 levels cover 7 * 32 = 224 indexes, 0 to 223. The highest group key is 211.
            clearanceLevelType = 0;
        }
        else if (nbOfLevel == 26) {
            // 26 levels cover 832 indexes, 0 to 831. The role keys stop at 605, so higher bits use
            // the fallback rule.
            clearanceLevelType = 1;
        }

        // level starts at 1 so that it indexes args directly, leaving args[0] out of the walk.
        for (int level = 1 ; level <= nbOfLevel ; level++) {
            // 32 bits per level match the width of an int. Bit 0 of each level is tested before
            // bit 31.
            for (int bitNo = 0; bitNo < 32; bitNo++) {

                // Flat index across levels, e.g. level 2, bit 5 gives 32 + 5 = 37.
                int attributeIndex = (level - 1) * 32 + bitNo;
                // For bitNo 31 the mask is 1 << 31, which is negative. The & and == test still
                // checks exactly that bit.
                int mask = 1 << bitNo;

                // This is reset to null for each bit, so a rule from the previous bit is never
                // reused.
                SecurityRule rule = null;
                if (clearanceLevelType == 0)
                    rule = getSecurityGroupRule(attributeIndex);
                else if (clearanceLevelType == 1)
                    rule = getSecurityRoleRule(attributeIndex);
                // The getters never return null, so this is reached only for an unrecognised level
                // count. It exits just the bit loop.
                if (rule == null) {
                    // After this break the outer loop still counts through every level, doing
                    // nothing at each one.
                    break;
                }

                // Bits set or cleared by earlier rules are seen here, so the result depends on
                // processing indexes in ascending order.
                boolean clearanceTrue = ((((Integer) args[level]).intValue() & mask) == mask);

                // Only one list is used per bit. The set list is used when the bit is on, and the
                // reset list when it is off.
                if (clearanceTrue) {
                    //  set all the attributes

                    Iterator iter = rule.getSetAttributeIndexes().iterator();

                    //  get the number of the level to modify
                    while (iter.hasNext()) {
                        //  get the number of the bit to modify
                        int  attributeIndexToModify = ((Integer) iter.next()).intValue();
                        // Inverse of the flat index, e.g. 37 gives level 2, bit 5.
                        int levelToModify = 1 + attributeIndexToModify / 32;
                        // Example: index 393 gives level 1 + 393 / 32 = 13 and bit 393 % 32 = 9.
                        int bitNoToModify = attributeIndexToModify % 32;
                        // This is the same mask rule as for the tested bit. Index 393 gives 1 << 9
                        // = 512.
                        int maskForBitNoToModify = 1 << bitNoToModify;

                        //  set this bit in args
                        int clearanceLevel = ((Integer) args[levelToModify]).intValue();
                        // OR leaves an already set bit as it was, so setting the same index twice
                        // gives the same value.
                        clearanceLevel |= maskForBitNoToModify;
                        // Writes into the caller's array; the returned array is that same object.
                        args[levelToModify] = new Integer(clearanceLevel);
                    }
                } else {
                    //  reset all the attributes

                    Iterator iter = rule.getResetAttributeIndexes().iterator();

                    //  get the number of the level to modify
                    while (iter.hasNext()) {
                        //  get the number of the bit to modify
                        int attributeIndexToModify = ((Integer) iter.next()).intValue();
                        // Example: index 553 gives level 18 and bit 9, so the clear lands in
                        // args[18].
                        int levelToModify = 1 + attributeIndexToModify / 32;
                        int bitNoToModify = attributeIndexToModify % 32;
                        int maskForBitNoToModify = 1 << bitNoToModify;

                        //  clear this bit in args
                        int clearanceLevel = ((Integer) args[levelToModify]).intValue();
                        // Example: with mask 512, a value of 1023 becomes 511, and other bits keep
                        // their state.
                        clearanceLevel &= ~maskForBitNoToModify;
                        // A write to an earlier level is not revisited, so that level's rules do
                        // not run again. A write to the current or a later level is seen when that
                        // bit is tested. Example: role 553 setting 393 changes args[13] after
                        // level 13 is done.
                        args[levelToModify] = new Integer(clearanceLevel);
                    }
                }
            }
        }
        // The returned reference is args itself. A caller holding the original array sees every
        // change made here.
        return args;
    }
}
