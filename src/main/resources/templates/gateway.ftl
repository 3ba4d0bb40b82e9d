<#ftl output_format="XML">
<?xml version="1.0" encoding="GBK"?>
<gateways>
<#list gateWays as gw>
	<gateway id="${gw.numgwid?c}" type="${gateWayType[(gw.numgwtypeid!0)?c]!}">
		<name>${gw.vc2gatewayname!}</name>
		<operator>${(gw.numopid?c)!}</operator>
		<ip>${gw.vc2gwip!}</ip>
		<port>${gw.vc2gwport!}</port>
		<spid>${gw.vc2spid!}</spid>
		<spnum>${gw.vc2spnum!}</spnum>
		<username>${gw.vc2gwusername!}</username>
		<password>${gw.vc2gwpassword!}</password>
		<speed>${gw.vc2speed!}</speed>
		<extend>
<#list gw.extendConfMap?keys?sort as key>
			<item key="${key}">${gw.extendConfMap[key]!}</item>
</#list>
		</extend>
	</gateway>
</#list>
</gateways>
