package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Use case lists of the MDR/PMS scenario feature usage, one nullable list per serial name.
 */
@Serializable
public data class UseCaseMdrPmsScenarioFeatureUsage(
  @SerialName(value = "AppControl.Availability.Offered")
  public val AppControl_Availability_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.BackOnlineMessage-Received")
  public val AppControl_Back_online_message_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ConnectDevice.Received")
  public val AppControl_Connect_device_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ConnectGun.Received")
  public val AppControl_Connect_gun_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ConnectRemote.Received")
  public val AppControl_Connect_remote_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ConnectResume.Received")
  public val AppControl_Connect_resume_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ConnectionError-Offered")
  public val AppControl_Connection_error_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ContentRequest.Offered")
  public val AppControl_Content_request_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ContentRequest.Received")
  public val AppControl_Content_request_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.DisconnectedMessage-Received")
  public val AppControl_Disconnected_message_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.FirmwareUpdateInstruction.Received")
  public val AppControl_Firmware_update_Instruction_Received: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "AppControl.List.Offered")
  public val AppControl_List_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.List.Received")
  public val AppControl_List_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Notification.Offered")
  public val AppControl_Notification_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Notification.Received")
  public val AppControl_Notification_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Ping.Received")
  public val AppControl_Ping_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Refresh.Offered")
  public val AppControl_Refresh_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Refresh.Received")
  public val AppControl_Refresh_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.ReminderSleep.Received")
  public val AppControl_Reminder_sleep_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Setup.Offered")
  public val AppControl_Setup_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Setup.Received")
  public val AppControl_Setup_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.SwitchOff.Received")
  public val AppControl_Switch_off_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Unavailable-Offered")
  public val AppControl_Unavailable_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Unlink.Offered")
  public val AppControl_Unlink_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Unlink.Received")
  public val AppControl_Unlink_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "AppControl.Unsupported-Offered")
  public val AppControl_Unsupported_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.Availability.Offered")
  public val BLE_HiAC_Availability_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.Availability.Received")
  public val BLE_HiAC_Availability_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.ChannelInitWhileActive.Received.Accepted")
  public val BLE_HiAC_ChannelInitWhileActive_Received_Accepted: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "BLE.HiAC.ChannelInitWhileActive.Received.Rejected")
  public val BLE_HiAC_ChannelInitWhileActive_Received_Rejected: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "BLE.HiAC.ChannelInitWhileIdle.Received")
  public val BLE_HiAC_ChannelInitWhileIdle_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.ChannelSwitch.Offered")
  public val BLE_HiAC_ChannelSwitch_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.ChannelSwitch.Received")
  public val BLE_HiAC_ChannelSwitch_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.IncomingCall.Received")
  public val BLE_HiAC_IncomingCall_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.OngoingCall.Received")
  public val BLE_HiAC_OngoingCall_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.PickupCall.Received.Accepted")
  public val BLE_HiAC_PickupCall_Received_Accepted: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.PickupCall.Received.Rejected")
  public val BLE_HiAC_PickupCall_Received_Rejected: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.TerminateCall.Received.Accepted")
  public val BLE_HiAC_TerminateCall_Received_Accepted: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "BLE.HiAC.TerminateCall.Received.Rejected")
  public val BLE_HiAC_TerminateCall_Received_Rejected: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.Availability.Offered")
  public val HearingAssistant_BLE_Availability_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelAccepted.Offered")
  public val HearingAssistant_BLE_ChannelAccepted_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelAccepted.Received")
  public val HearingAssistant_BLE_ChannelAccepted_Received: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelDenied.Offered")
  public val HearingAssistant_BLE_ChannelDenied_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileActive.Accepted")
  public val HearingAssistant_BLE_ChannelInitWhileActive_Accepted: kotlin.collections.List<UseCase>?
      = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileActive.Received")
  public val HearingAssistant_BLE_ChannelInitWhileActive_Received: kotlin.collections.List<UseCase>?
      = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileIdle.Offered")
  public val HearingAssistant_BLE_ChannelInitWhileIdle_Offered: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileIdle.Received")
  public val HearingAssistant_BLE_ChannelInitWhileIdle_Received: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelInit.Offered")
  public val HearingAssistant_BLE_ChannelInit_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelInterference.Offered")
  public val HearingAssistant_BLE_ChannelInterference_Offered: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelLoss.Offered")
  public val HearingAssistant_BLE_ChannelLoss_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelLoss.Received")
  public val HearingAssistant_BLE_ChannelLoss_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelNotAccepted.Received")
  public val HearingAssistant_BLE_ChannelNotAccepted_Received: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelOccupied.Offered")
  public val HearingAssistant_BLE_ChannelOccupied_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelOccupied.Received")
  public val HearingAssistant_BLE_ChannelOccupied_Received: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelSwitch.Offered")
  public val HearingAssistant_BLE_ChannelSwitch_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelSwitch.Received")
  public val HearingAssistant_BLE_ChannelSwitch_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelTerminateAccepted.Received")
  public val HearingAssistant_BLE_ChannelTerminateAccepted_Received: kotlin.collections.List<UseCase>?
      = null,
  @SerialName(value = "HearingAssistant.BLE.ChannelTerminate.Offered")
  public val HearingAssistant_BLE_ChannelTerminate_Offered: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelTerminate.Received")
  public val HearingAssistant_BLE_ChannelTerminate_Received: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.ChannelUnknownDevice.Offered")
  public val HearingAssistant_BLE_ChannelUnknownDevice_Offered: kotlin.collections.List<UseCase>? =
      null,
  @SerialName(value = "HearingAssistant.BLE.Unavailable.Received")
  public val HearingAssistant_BLE_Unavailable_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BootCompleted.Offered")
  public val HearingAssistant_Boot_Completed_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.BootCompleted.Received")
  public val HearingAssistant_Boot_Completed_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.CP-RTS.Offered")
  public val HearingAssistant_CP_RTS_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.CP-RTS.Received")
  public val HearingAssistant_CP_RTS_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.CP-UTS.Offered")
  public val HearingAssistant_CP_UTS_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.CP-UTS.Received")
  public val HearingAssistant_CP_UTS_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.DeviceInfoUpload.Offered")
  public val HearingAssistant_DeviceInfoUpload_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.DeviceInfoUpload.Received")
  public val HearingAssistant_DeviceInfoUpload_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.GetCoProcessorAppVersionRequest.Received")
  public val HearingAssistant_GetCoProcessorAppVersionRequest_Received: kotlin.collections.List<UseCase>?
      = null,
  @SerialName(value = "HearingAssistant.GetCoProcessorAppVersionResponse.Offered")
  public val HearingAssistant_GetCoProcessorAppVersionResponse_Offered: kotlin.collections.List<UseCase>?
      = null,
  @SerialName(value = "HearingAssistant.Handshake.Offered")
  public val HearingAssistant_Handshake_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.Handshake.Received")
  public val HearingAssistant_Handshake_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.Initialization.Offered")
  public val HearingAssistant_Initialization_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.Initialization.Received")
  public val HearingAssistant_Initialization_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.NotReady.Offered")
  public val HearingAssistant_NotReady_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.NotReady.Received")
  public val HearingAssistant_NotReady_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.Ready.Offered")
  public val HearingAssistant_Ready_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.Ready.Received")
  public val HearingAssistant_Ready_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.SetRoleSwitch.Received")
  public val HearingAssistant_SetRoleSwitch_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "HearingAssistant.Unknown.Offered")
  public val HearingAssistant_Unknown_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.Availability.Received")
  public val TPM_Availability_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.ChannelInitWhileActive.Accepted")
  public val TPM_ChannelInitWhileActive_Accepted: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.ChannelInitWhileActive.Received")
  public val TPM_ChannelInitWhileActive_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.ChannelInitWhileIdle.Received")
  public val TPM_ChannelInitWhileIdle_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.ChannelInit-Offered")
  public val TPM_ChannelInit_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.HelperFunctionActivated[Mode0].Received")
  public val TPM_HelperFunctionActivated_Mode0: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.HelperFunctionActivated[Mode1].Received")
  public val TPM_HelperFunctionActivated_Mode1: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.HelperFunctionActivated[Mode10].Received")
  public val TPM_HelperFunctionActivated_Mode10: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.HelperFunctionActivated[Mode4].Received")
  public val TPM_HelperFunctionActivated_Mode4: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.HelperFunctionActivated[Mode6].Received")
  public val TPM_HelperFunctionActivated_Mode6: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.HelperFunctionActivated[Mode7].Received")
  public val TPM_HelperFunctionActivated_Mode7: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.HelperFunctionActivated[Mode8].Received")
  public val TPM_HelperFunctionActivated_Mode8: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.ThermistorError.Offered")
  public val TPM_ThermistorError_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.ThermistorError.Received")
  public val TPM_ThermistorError_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.Unavailable.Offered")
  public val TPM_Unavailable_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.Unavailable.Received")
  public val TPM_Unavailable_Received: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.VoltageUnknownError.Offered")
  public val TPM_VoltageUnknownError_Offered: kotlin.collections.List<UseCase>? = null,
  @SerialName(value = "TPM.VoltageUnknownError.Received")
  public val TPM_VoltageUnknownError_Received: kotlin.collections.List<UseCase>? = null,
)
